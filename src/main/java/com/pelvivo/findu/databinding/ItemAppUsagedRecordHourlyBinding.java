/*
 * Binds the item_app_usaged_record_hourly layout to typed fields: a LinearLayout holding an app
 * logo image and a usage-time text view. Both inflate methods end in bind, which checks the two
 * ids in order and throws on the first one missing. Otherwise it wraps the root and both children
 * in a new binding.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

@SuppressWarnings("all")
public final class ItemAppUsagedRecordHourlyBinding implements ViewBinding {

  private final LinearLayout rootView;

  /**
   * Looked up by iv_app_logo, the same id name that the app-usage-states row uses;
   * findChildViewById searches only inside the given root, so the two layouts do not clash.
   */
  public final ImageView ivAppLogo;

  public final TextView tvUsageTime;

  private ItemAppUsagedRecordHourlyBinding(LinearLayout rootView, ImageView ivAppLogo,
      TextView tvUsageTime) {
    this.rootView = rootView;
    this.ivAppLogo = ivAppLogo;
    this.tvUsageTime = tvUsageTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so nothing is added to any view group.
   */
  public static ItemAppUsagedRecordHourlyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAppUsagedRecordHourlyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards only on request; asking to attach
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_app_usaged_record_hourly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAppUsagedRecordHourlyBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checked first: with both children missing, the exception names iv_app_logo, never
      // tv_usage_time.
      id = R.id.iv_app_logo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.tv_usage_time;
      TextView tvUsageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemAppUsagedRecordHourlyBinding((LinearLayout) rootView, ivAppLogo, tvUsageTime);
    }
    // id holds whichever lookup broke out, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
