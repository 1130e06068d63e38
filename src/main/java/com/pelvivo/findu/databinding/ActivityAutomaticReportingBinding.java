/*
 * Binds the automatic-reporting layout, which exposes no child views by id. The binding holds only
 * its LinearLayout root, so bind cannot fail on a missing id, only on a null or wrongly typed
 * root.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvivo.findu.R;

/**
 * 自动上报控制
 */
public final class ActivityAutomaticReportingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityAutomaticReportingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutomaticReportingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutomaticReportingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. Attaching happens afterward and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_automatic_reporting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutomaticReportingBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with the parameter
    // name as the message. With no ids to look up, this is the only check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ActivityAutomaticReportingBinding((LinearLayout) rootView);
  }
}
