/*
 * Binds the fragment_sensitive_behavior layout to typed fields so callers reach its views without
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated root to bind directly. bind looks up six
 * child views by id in a fixed order and fails on the first one that is absent, so a built
 * instance always holds non-null references in every field. The root must be a ConstraintLayout,
 * since bind casts it to that type.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;
import com.pelvivo.findu.views.ZdnRecycleView;

/**
 * Holds references only; it creates no views itself and keeps no state beyond the final fields set
 * once in the private constructor.
 */
public final class FragmentSensitiveBehaviorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ViewStub reference keeps pointing at the stub; once the stub is inflated it leaves the
   * hierarchy, so the inflated view must be taken from the stub's inflate call, not from this
   * field.
   */
  @NonNull
  public final ViewStub emptyData;

  @NonNull
  public final RelativeLayout maskNoVip;

  @NonNull
  public final ZdnRecycleView recycleView;

  @NonNull
  public final TextView sensitiveBehavior;

  @NonNull
  public final TextView tipOne;

  @NonNull
  public final TextView tipTwo;

  private FragmentSensitiveBehaviorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub emptyData, @NonNull RelativeLayout maskNoVip,
      @NonNull ZdnRecycleView recycleView, @NonNull TextView sensitiveBehavior,
      @NonNull TextView tipOne, @NonNull TextView tipTwo) {
    this.rootView = rootView;
    this.emptyData = emptyData;
    this.maskNoVip = maskNoVip;
    this.recycleView = recycleView;
    this.sensitiveBehavior = sensitiveBehavior;
    this.tipOne = tipOne;
    this.tipTwo = tipTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSensitiveBehaviorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensitiveBehaviorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute the root's layout params from it, while passing
    // false keeps the returned view the layout's own root rather than the parent, which bind needs
    // for its cast.
    View root = inflater.inflate(R.layout.fragment_sensitive_behavior, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSensitiveBehaviorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id being sought, so
    // the code after the block knows which view was missing.
    missingId: {
      id = R.id.empty_data;
      ViewStub emptyData = ViewBindings.findChildViewById(rootView, id);
      if (emptyData == null) {
        break missingId;
      }

      id = R.id.mask_no_vip;
      RelativeLayout maskNoVip = ViewBindings.findChildViewById(rootView, id);
      if (maskNoVip == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      ZdnRecycleView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.sensitive_behavior;
      TextView sensitiveBehavior = ViewBindings.findChildViewById(rootView, id);
      if (sensitiveBehavior == null) {
        break missingId;
      }

      id = R.id.tip_one;
      TextView tipOne = ViewBindings.findChildViewById(rootView, id);
      if (tipOne == null) {
        break missingId;
      }

      id = R.id.tip_two;
      TextView tipTwo = ViewBindings.findChildViewById(rootView, id);
      if (tipTwo == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new FragmentSensitiveBehaviorBinding((ConstraintLayout) rootView, emptyData,
          maskNoVip, recycleView, sensitiveBehavior, tipOne, tipTwo);
    }
    // getResourceName gives the full package:type/entry form; e.g. a missing tip_one leaves id at
    // R.id.tip_one after four successful lookups and yields a message ending in id/tip_one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
