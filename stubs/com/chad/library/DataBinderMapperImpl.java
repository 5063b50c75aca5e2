// Stand-in for the data-binding mapper generated into BaseRecyclerViewAdapterHelper (its served AAR has none): maps no layouts.
package com.chad.library;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
