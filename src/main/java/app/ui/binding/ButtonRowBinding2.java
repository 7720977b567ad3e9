/*
 * Holds typed references to the views of the button_row layout. inflate builds the layout and
 * passes its root to bind. bind looks up seven required children in a fixed order and either
 * returns one binding holding them all or throws, naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.qualedex.aquila.R;

public final class ButtonRowBinding2
{
  public final Button actionButton;

  public final Guideline bottomGuideline;

  private final ConstraintLayout root;

  public final LinearLayout buttonLayout;

  public final ImageView iconImage;

  public final TextView labelText;

  public final Guideline topGuideline;

  public final TextView valueText;

  private ButtonRowBinding2(ConstraintLayout root, Guideline
      topGuideline, ImageView iconImage, Button actionButton,
      Guideline bottomGuideline, LinearLayout buttonLayout,
      TextView labelText, TextView valueText) 
      {
    this.root = root;
    this.topGuideline = topGuideline;
    this.iconImage = iconImage;
    this.actionButton = actionButton;
    this.bottomGuideline = bottomGuideline;
    this.buttonLayout = buttonLayout;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  public ConstraintLayout getRoot() 
  {
    return root;
  }

  public static ButtonRowBinding2 bind(View rootView)  
  {
    int id;
    // Every lookup writes id before searching, so a break leaves id holding the first view not
    // found; only a full set reaches the return inside this block.
    missingId:
     
    {
      id = R.id.button_top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) 
        break missingId;

      id = R.id.button_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) 
        break missingId;

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) 
        break missingId;

      id = R.id.button_bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) 
        break missingId;

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) 
        break missingId;

      id = R.id.button_label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) 
        break missingId;

      id = R.id.button_value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) 
        break missingId;

      // rootView is cast only after all seven lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      return new ButtonRowBinding2((ConstraintLayout) rootView, topGuideline,
          iconImage, actionButton, bottomGuideline, buttonLayout, labelText,
          valueText);
    }
    // Example: with button_icon_image absent, the guideline check passes and the icon check
    // breaks, so the message reads 'Missing required view with ID: ' followed by that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ButtonRowBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent)  
  {
    // attachToRoot is false, so parent only supplies layout params; attaching happens next and
    // only when asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.button_row, parent, false);
    if (attachToParent) 
      parent.addView(root);
    return bind(root);
  }
}
