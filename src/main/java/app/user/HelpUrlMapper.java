/*
 * Maps screen classes to the help page shown for them and turns the chosen page into an asset URL.
 * The constructor fills a map keyed by each fragment's fully qualified class name, with several
 * screens sharing one page, plus an "index" entry used as the fallback. getHelpPage looks the key
 * up, falls back to the index page on a miss, and passes the page to AssetLocator with "help" as
 * its second argument.
 */
package app.user;

import android.content.Context;

import com.qualedex.aquila.controller.StudyListFragment;
import com.qualedex.aquila.controller.field.BSS7FieldFragment;
import com.qualedex.aquila.controller.field.BarcodeScannerFieldFragment;
import com.qualedex.aquila.controller.field.BristolFieldFragment;
import com.qualedex.aquila.controller.field.CommentFieldFragment;
import com.qualedex.aquila.controller.field.DateTimeFieldFragment;
import com.qualedex.aquila.controller.field.DictionaryFieldFragment;
import com.qualedex.aquila.controller.field.FacesPainScaleFieldFragment;
import com.qualedex.aquila.controller.field.FiveFacesFieldFragment;
import com.qualedex.aquila.controller.field.FourFacesFieldFragment;
import com.qualedex.aquila.controller.field.FourPointScaleFieldFragment;
import com.qualedex.aquila.controller.field.MultiSelectFieldFragment;
import com.qualedex.aquila.controller.field.NRS5LabelScaleFieldFragment;
import com.qualedex.aquila.controller.field.NRSScaleFieldFragment;
import com.qualedex.aquila.controller.field.NumericFieldFragment;
import com.qualedex.aquila.controller.field.PhotoCaptureFieldFragment;
import com.qualedex.aquila.controller.field.TextFieldFragment;
import com.qualedex.aquila.controller.field.ThreeFacesFieldFragment;
import com.qualedex.aquila.controller.field.VASBoxScaleFieldFragment;
import com.qualedex.aquila.controller.field.VASBoxScaleV2FieldFragment;
import com.qualedex.aquila.controller.field.VASScaleFieldFragment;
import com.qualedex.aquila.controller.field.WongBakerFieldFragment;
import com.qualedex.aquila.controller.formlist.FormListFragment;
import com.qualedex.aquila.controller.recoverpassword.ResetPasswordFragment;
import com.qualedex.aquila.controller.review.ReviewFragment;

import app.resources.AssetLocator;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is responsible for mapping help files to specific screens.
 */
public class HelpUrlMapper {

    /**
     * Kept only to resolve the asset URL in getHelpPage.
     */
    private Context context;
    /**
     * Raw map from Class.getName() strings to HTML file names; values are cast back to String on
     * lookup, so only String values may be put in it.
     */
    private Map helpPages = new HashMap();

    /**
     * Public constructor
     * @param context the context used to resolve the help assets
     */
    public HelpUrlMapper(Context context) {

        this.context = context;

        // Setup default helpPage
        helpPages.put("index", "ePROHelp.html");

        // Setup specific mappings
        helpPages.put(ResetPasswordFragment .class.getName(), "ResetPasswordViewController.html");
        // Keys come from getName(), so a caller must pass the fully qualified class name; a simple
        // name such as "ReviewFragment" misses and gets the index page.
        helpPages.put(ReviewFragment.class.getName(), "ReviewController.html");
        helpPages.put(StudyListFragment.class.getName(), "SubjectTasksController.html");
        // Both the study list and the form list open the same tasks page.
        helpPages.put(FormListFragment.class.getName(), "SubjectTasksController.html");
        helpPages.put(BristolFieldFragment.class.getName(), "BristolStepController.html");
        // BSS7 and Bristol fields share one page, as do the NRS and VAS variants below.
        helpPages.put(BSS7FieldFragment.class.getName(), "BristolStepController.html");
        helpPages.put(CommentFieldFragment.class.getName(), "CommentStepController.html");
        helpPages.put(DateTimeFieldFragment.class.getName(), "Date_TimeStepController.html");
        helpPages.put(DictionaryFieldFragment.class.getName(), "DictionaryStepController.html");
        helpPages.put(MultiSelectFieldFragment.class.getName(), "MultiSelectStepController.html");
        helpPages.put(NRSScaleFieldFragment.class.getName(), "Nrs_ScaleStepController.html");
        helpPages.put(NRS5LabelScaleFieldFragment.class.getName(), "Nrs_ScaleStepController.html");
        helpPages.put(NumericFieldFragment.class.getName(), "NumericStepController.html");
        helpPages.put(TextFieldFragment.class.getName(), "TextStepController.html");
        helpPages.put(VASBoxScaleFieldFragment.class.getName(), "Vas_ScaleStepController.html");
        helpPages.put(VASScaleFieldFragment.class.getName(), "Vas_ScaleStepController.html");
        helpPages.put(VASBoxScaleV2FieldFragment.class.getName(), "Vas_ScaleStepController.html");
        helpPages.put(WongBakerFieldFragment.class.getName(), "Wong_BakerStepController.html");
        helpPages.put(ThreeFacesFieldFragment.class.getName(), "ThreeFacesScale.html");
        helpPages.put(FourFacesFieldFragment.class.getName(), "FourFacesScale.html");
        helpPages.put(FiveFacesFieldFragment.class.getName(), "FiveFacesScale.html");
        // FourPointScaleFieldFragment reuses the NRS scale page rather than a page of its own.
        helpPages.put(FourPointScaleFieldFragment.class.getName(), "Nrs_ScaleStepController.html");
        helpPages.put(FacesPainScaleFieldFragment.class.getName(), "FacesPainScale.html");
        helpPages.put(BarcodeScannerFieldFragment.class.getName(), "BarcodeScanner.html");
        helpPages.put(PhotoCaptureFieldFragment.class.getName(), "RaveImaging.html");
    }

    /**
     * Get the help page for a particular screen. If an activity/fragment has not been mapped in the constructor,
     * a default help page is returned.
     * @param key the activity/fragment looked up as a key in the map.
     * @return the full help url.
     */
    public String getHelpPage(String key) {
        // A null or unmapped key yields null here, since HashMap returns null for absent keys.
        String page = (String)helpPages.get(key);

        // Lookup default page if no page found
        if(page == null) {
            // The constructor always stores the index entry, so this fallback never leaves page
            // null.
            page = (String)helpPages.get("index");
        }

        // Every result, mapped or fallback, goes through AssetLocator with the context and "help",
        // so callers never see the bare file name.
        return AssetLocator.getAssetUrl(context, "help", page);
    }
}
