/*
 * Binds the text_pair layout: its LinearLayout root and two text views found by id. No getRoot is
 * declared; the root is reachable through the public container field, which is the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.qualedex.aquila.R;

public final class TextPairBinding 
{
  public final LinearLayout container;

  public final TextView firstText;

  public final TextView secondText;

  private final LinearLayout root;

  private TextPairBinding(LinearLayout root, LinearLayout
      container, TextView firstText, TextView secondText) {
    this.root = root;
    this.container = container;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public static TextPairBinding bind(View rootView)  
  {
    int id;
    missingId:
     
    {
      // container is the root itself, cast before any lookup, so a root of the wrong type throws
      // ClassCastException before either text is searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.pair_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) 
        break missingId;

      id = R.id.pair_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) 
        break missingId;

      return new TextPairBinding((LinearLayout) rootView, container, firstText,
          secondText);
    }
    // Reached only when a text lookup breaks; id then holds pair_first_text or pair_second_text,
    // whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TextPairBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent)  
  {
    View root = inflater.inflate(R.layout.text_pair, parent, false);
    if (attachToParent) 
      parent.addView(root);
    return bind(root);
  }
}
