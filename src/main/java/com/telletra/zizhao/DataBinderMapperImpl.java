/*
 * Maps layout ids, tags and variable ids to binding data for this module and lists six other
 * modules' mappers as dependencies. Its layout table is empty, so both getDataBinder overloads
 * return null for every layout id, before the tag check is reached; any tag maps to layout 0, and
 * the only variable id known, 0, maps to "_all".
 */
package com.telletra.zizhao;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
  // SparseIntArray.get returns 0 for a missing key, so any layout not listed in the table yields
  // null here.
  if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
  Object tag = view.getTag();
  if(tag == null) {
    throw new RuntimeException("view must have a tag");
  }

    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
  // Guards the view[0] access below: a null or empty array returns null instead of throwing.
  if(view == null || view.length == 0) {
      return null;
    }
  if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
  Object tag = view[0].getTag();
  if(tag == null) {
    throw new RuntimeException("view must have a tag");
  }

    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag; mapping that to 0 avoids unboxing null into an
    // int, which would throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get gives null for a missing key, so any id other than 0 returns null.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below, kept in the order they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valbetix.lib_common.DataBinderMapperImpl());
    result.add(new com.lanvizo.lib_tools.DataBinderMapperImpl());
    result.add(new com.telletra.CommonLibrary.DataBinderMapperImpl());
    result.add(new com.telletra.a_expand.DataBinderMapperImpl());
    result.add(new com.telletra.main.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
