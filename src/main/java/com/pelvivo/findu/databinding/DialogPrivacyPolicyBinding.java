/*
 * Binds the dialog_privacy_policy layout, whose root must be a RelativeLayout, to typed references
 * for a NestedScrollView and four TextViews. Both inflate overloads end in bind, which resolves
 * the five ids in order and either builds the holder or throws naming the first missing id.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

/**
 * @noinspection ALL
 */
public final class DialogPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be the androidx NestedScrollView type, not a plain ScrollView, for the assignment in bind
   * to succeed.
   */
  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvPrivacyContent;

  @NonNull
  public final TextView tvTitle;

  private DialogPrivacyPolicyBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView nsvContent, @NonNull TextView tvAgree,
      @NonNull TextView tvDisagree, @NonNull TextView tvPrivacyContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.nsvContent = nsvContent;
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
    this.tvPrivacyContent = tvPrivacyContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller is responsible for placing the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below, so a given parent only supplies layout params
    // here; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    // Order is nsv_content, tv_agree, tv_disagree, tv_privacy_content, tv_title; id always holds
    // the id just tried, so a break on the third lookup reports tv_disagree.
    missingId: {
      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_privacy_content;
      TextView tvPrivacyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast requires the root to be a
      // RelativeLayout.
      return new DialogPrivacyPolicyBinding((RelativeLayout) rootView, nsvContent, tvAgree,
          tvDisagree, tvPrivacyContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
