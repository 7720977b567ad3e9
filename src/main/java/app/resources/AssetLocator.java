/*
 * Finds a bundled asset in the most specific folder that matches the current locale, then returns
 * it either as a URL or as its text. Both public methods use the same private lookup. It tries the
 * language-plus-region folder, then the language-only folder, then the unsuffixed base folder.
 * Both methods return null when no folder lists the asset or when the asset manager throws.
 */
package app.resources;

import android.content.Context;

import app.forms.LocaleUtilsKt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Locale;

public abstract class AssetLocator {

    /**
     * Returns "folder/asset" for the first candidate folder whose listing contains the asset name,
     * comparing exact names. An IOException from any listing ends the search and yields null
     * rather than trying the remaining folders.
     */
    private static String findLocalizedAsset(Context appContext, String basePath, String asset) {
        try {
            Locale locale = LocaleUtilsKt.localeFor(false, false);
            // The order matters, most specific first. For base "help" and locale fr-CA the folders
            // tried are "help-fr-rCA", then "help-fr", then "help".
            String[] searchPaths = new String[]{
                basePath + "-" + locale.getLanguage() + "-r" + locale.getCountry(),
                basePath + "-" + locale.getLanguage(),
                basePath
            };
            for (String searchPath : searchPaths) {
                if (Arrays.asList(appContext.getAssets().list(searchPath)).contains(asset)) {
                    return searchPath + "/" + asset;
                }
            }
        }
        catch (IOException e){
            // treated as not found
        }
        return null;
    }

    public static String getAssetUrl(Context appContext, String basePath, String asset) {
        String assetPath = findLocalizedAsset(appContext, basePath, asset);
        if (assetPath == null) {
            return null;
        }
        return "file:///android_asset/" + assetPath;
    }

    /**
     * Returns the whole asset as one string, or null when the lookup fails or reading throws. Any
     * text read before an error is discarded.
     */
    public static String readAssetText(Context appContext, String basePath, String asset) {
        String assetPath = findLocalizedAsset(appContext, basePath, asset);
        if (assetPath == null) {
            return null;
        }

        BufferedReader reader = null;
        try {
            StringBuilder sb = new StringBuilder();
            // InputStreamReader is built without a charset, so the bytes are decoded with the
            // platform default.
            reader = new BufferedReader(new InputStreamReader(appContext.getAssets().open(assetPath)));
            // Reads up to 128 chars at a time. Only the count actually read is appended, so stale
            // chars left from an earlier, longer chunk never reach the result.
            char[] buffer = new char[128];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, read);
            }
            return sb.toString();
        }
        catch (IOException e) {
            return null;
        }
        finally {
            // The reader stays null if opening the asset threw, so only a reader that was created
            // gets closed. A failure on close does not change the returned value.
            if (reader != null) {
                try {
                    reader.close();
                }
                catch(IOException e) {
                    // ignore
                }
            }
        }
    }

}
