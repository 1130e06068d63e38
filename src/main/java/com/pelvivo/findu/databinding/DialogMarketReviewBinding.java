/*
 * Binds the dialog_market_review layout, whose root must be a ConstraintLayout, to typed
 * references for one ImageView and two TextViews. inflate creates the view tree and hands its root
 * to bind, which checks the three ids in a fixed order and either returns the holder or throws a
 * NullPointerException naming the first id missing.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

/**
 * @noinspection ALL
 */
public final class DialogMarketReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgMarketReview;

  @NonNull
  public final TextView tvDontComment;

  @NonNull
  public final TextView tvGoodReview;

  private DialogMarketReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgMarketReview, @NonNull TextView tvDontComment,
      @NonNull TextView tvGoodReview) {
    this.rootView = rootView;
    this.bgMarketReview = bgMarketReview;
    this.tvDontComment = tvDontComment;
    this.tvGoodReview = tvGoodReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMarketReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMarketReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater; a non-null parent still shapes the
    // root's layout params, and attachToParent true requires one.
    View root = inflater.inflate(R.layout.dialog_market_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMarketReviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the breaks leave it on the failed one: if bg_market_review
    // and tv_dont_comment resolve but tv_good_review does not, the thrown message names
    // tv_good_review.
    missingId: {
      id = R.id.bg_market_review;
      ImageView bgMarketReview = ViewBindings.findChildViewById(rootView, id);
      if (bgMarketReview == null) {
        break missingId;
      }

      id = R.id.tv_dont_comment;
      TextView tvDontComment = ViewBindings.findChildViewById(rootView, id);
      if (tvDontComment == null) {
        break missingId;
      }

      id = R.id.tv_good_review;
      TextView tvGoodReview = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodReview == null) {
        break missingId;
      }

      return new DialogMarketReviewBinding((ConstraintLayout) rootView, bgMarketReview,
          tvDontComment, tvGoodReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
