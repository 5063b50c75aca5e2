package app.billing;

import androidx.lifecycle.Observer;

import java.util.List;

/** An Observer of the purchase history records (d = history changed). */
public interface k extends Observer<List> {
    void d(List purchaseHistoryRecords);

    @Override
    default void onChanged(List purchaseHistoryRecords) {
        d(purchaseHistoryRecords);
    }
}
