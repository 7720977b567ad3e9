/*
 * Binds the card_row layout: inflate builds it, and bind collects the card and its two text views
 * by id, then returns them with the LinearLayout root or throws when any is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.qualedex.aquila.R;

public final class CardRowBinding 
{
  public final CardView card;

  private final LinearLayout root;

  public final TextView subtitleText;

  public final TextView titleText;

  private CardRowBinding(LinearLayout root, CardView card,
      TextView titleText, TextView subtitleText) {
    this.root = root;
    this.card = card;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public LinearLayout getRoot()
     
  {
    return root;
  }

  public static CardRowBinding bind(View rootView)  
  {
    int id;
    // id is set before each lookup, so after a break it names the missing view; lookups run card,
    // title, subtitle, and only the first absent one is reported.
    missingId:
     
    {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) 
        break missingId;

      id = R.id.card_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) 
        break missingId;

      id = R.id.card_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) 
        break missingId;

      // If rootView is not a LinearLayout, this cast throws ClassCastException, and only after all
      // three views were found.
      return new CardRowBinding((LinearLayout) rootView, card, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CardRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent)  
  {
    View root = inflater.inflate(R.layout.card_row, parent, false);
    if (attachToParent) 
      parent.addView(root);
    return bind(root);
  }
}
