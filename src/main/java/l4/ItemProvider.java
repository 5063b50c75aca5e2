package l4;

import com.chad.library.adapter.base.provider.BaseNodeProvider;

/** The name under which the clean-up list's row providers extend BaseNodeProvider. */
public abstract class ItemProvider extends BaseNodeProvider {
}
