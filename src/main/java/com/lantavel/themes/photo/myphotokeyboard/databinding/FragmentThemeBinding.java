/*
 * Exposes seventeen typed view references from the fragment_theme layout, spanning
 * RelativeLayouts, GridViews, RecyclerViews, text views, an edit text, a progress bar and plain
 * Views. Binding and inflation run through ViewDataBinding with R.layout.fragment_theme. The plain
 * overloads supply DataBindingUtil's default component before delegating to the deprecated ones
 * that take it explicitly.
 */
package com.lantavel.themes.photo.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.themes.photo.myphotokeyboard.R;

public abstract class FragmentThemeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout chooseBackground;

  @NonNull
  public final RelativeLayout chooseColor;

  @NonNull
  public final RelativeLayout chooseStyle;

  @NonNull
  public final EditText edtTest;

  /**
   * Fields carry the widget type the layout declares, so callers need no casts to use the GridView
   * and RecyclerView methods.
   */
  @NonNull
  public final GridView gvBackgroundFromAssets;

  @NonNull
  public final GridView gvColor;

  @NonNull
  public final RelativeLayout layoutSuperTheme;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rclCategoryTheme;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewAll;

  /**
   * Typed only as View, so viewBg, viewColor and viewStyle offer callers no widget-specific
   * methods without a cast.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewColor;

  @NonNull
  public final View viewStyle;

  /**
   * Parameters run alphabetically by field name, and several share a type, so a subclass that
   * swaps two RelativeLayouts or two TextViews still compiles but fills the wrong fields.
   */
  protected FragmentThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout chooseBackground, RelativeLayout chooseColor, RelativeLayout chooseStyle,
      EditText edtTest, GridView gvBackgroundFromAssets, GridView gvColor,
      RelativeLayout layoutSuperTheme, ProgressBar progressBar, RecyclerView rclCategoryTheme,
      RecyclerView recyclerView, RelativeLayout rlToolbar, TextView tvCategory, TextView tvTitle,
      TextView tvViewAll, View viewBg, View viewColor, View viewStyle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseBackground = chooseBackground;
    this.chooseColor = chooseColor;
    this.chooseStyle = chooseStyle;
    this.edtTest = edtTest;
    this.gvBackgroundFromAssets = gvBackgroundFromAssets;
    this.gvColor = gvColor;
    this.layoutSuperTheme = layoutSuperTheme;
    this.progressBar = progressBar;
    this.rclCategoryTheme = rclCategoryTheme;
    this.recyclerView = recyclerView;
    this.rlToolbar = rlToolbar;
    this.tvCategory = tvCategory;
    this.tvTitle = tvTitle;
    this.tvViewAll = tvViewAll;
    this.viewBg = viewBg;
    this.viewColor = viewColor;
    this.viewStyle = viewStyle;
  }

  public static FragmentThemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThemeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves a binding for R.layout.fragment_theme and returns it as a general
    // ViewDataBinding, hence the cast.
    return (FragmentThemeBinding)bind(component, view, R.layout.fragment_theme);
  }

  @Deprecated
  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.fragment_theme, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false keeps the inflated tree detached, and layout params from
    // a parent are not applied.
    return inflateInternal(inflater, R.layout.fragment_theme, null, false, component);
  }
}
