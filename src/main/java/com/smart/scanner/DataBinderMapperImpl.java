/*
 * Registers the app's data-binding mapper with the data-binding framework. Its collectDependencies
 * returns two further mappers, from the base adapters package and from the com.chad.library
 * package, so the framework can consult them as well.
 */
package com.smart.scanner;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import com.tiny.cam.pdf.scanner.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    static {
        // Layout-to-binding index table; built here but not kept
        final SparseIntArray array = new SparseIntArray(3);
        // Gives the three fragment layouts the indices 1, 2 and 3.
        array.put(R.layout.fragment_home, 1);
        array.put(R.layout.fragment_premium, 2);
        array.put(R.layout.fragment_settings, 3);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two mappers added below.
        final ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(2);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.chad.library.DataBinderMapperImpl());
        return list;
    }
}
