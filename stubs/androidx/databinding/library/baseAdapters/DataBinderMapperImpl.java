// Stand-in for the AndroidX data-binding runtime (not served on Maven Central): the base-adapters module's mapper, which maps no layouts.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
