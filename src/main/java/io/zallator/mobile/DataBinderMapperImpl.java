package io.zallator.mobile;

import app.core.DataBinderMapperBase;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapperBase {
  static {
    new SparseIntArray(0);
  }

  @Override
  public final List collectMappers() {
    ArrayList result = new ArrayList(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
