/*
 * Base adapter holding a SparseArray of page objects keyed by position and the page currently
 * marked primary; subclasses fill and read both.
 */
package app.search.tab.pager;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;

import f.y.a.a;

public abstract class SparseFragmentAdapter<T> extends a {

  public static ChangeQuickRedirect changeQuickRedirect;
  public T primaryFragment;
  public SparseArray<T> fragments;

  public SparseFragmentAdapter() {
    this.fragments = new SparseArray<>();
  }
}
