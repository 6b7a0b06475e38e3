/*
 * Turns a numeric error code into a short user-facing message and shows it as a toast. showError
 * first passes the code to reportError, then picks the text with a switch over the 2000 (store and
 * purchase), 3000 (ranking and friends) and 4000 (music playback) codes.
 */
package com.belrora.euseilibrary.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class ErrorToaster {

    /**
     * The activity must be non-null, because it is used both to run the toast on its UI thread and
     * as the toast's context.
     */
    public static void showError(Activity act, int errorCode){
        reportError(act, errorCode);
        final String errorMsg;
        // errorMsg is assigned exactly once in each branch, which keeps it effectively final so
        // the lambda below can capture it.
        switch (errorCode) {
            case 2001:
                errorMsg = "Connection error (1). Try again later";
                break;
            case 2002:
                errorMsg = "Connection error (2). Try again later";
                break;
            case 2003:
                errorMsg = "Error fetching the products";
                break;
            case 2004:
                errorMsg = "Error listing the products";
                break;
            case 2005:
                errorMsg = "Wrong response from google server";
                break;
            case 2006:
                errorMsg = "Fail to parse purchased data";
                break;
            case 2007:
                errorMsg = "Fail. Google server error";
                break;
            case 2008:
                errorMsg = "Fail. Not connected";
                break;
            case 2009:
                errorMsg = "Error: RemoteException";
                break;
            case 2010:
                errorMsg = "Error: SendIntentException";
                break;
            case 2011:
                errorMsg = "Error: unknown exception";
                break;
            case 2012:
                errorMsg = "Error: Not connected to the Google Play Store";
                break;
            case 2013:
                errorMsg = "Connection error (3). Try again later";
                break;
            case 3001:
                errorMsg = "Error syncing ranking";
                break;
            case 3002:
                errorMsg = "Server Error. Null response for friends";
                break;
            case 4001:
                errorMsg = "Error playing the music. Could not read the file. IOException";
                break;
            case 4002:
                errorMsg = "Error playing the music. Could not read the file. IllegalStateException";
                break;
            case 4003:
                errorMsg = "Error playing the music. Could not read the file. SecurityException";
                break;
            // Any code outside the listed values, for example 2014, 3003 or 0, falls through to
            // this generic text rather than failing.
            default:
                errorMsg = "unknown error";
                break;
        }

        // Posting through runOnUiThread lets showError be called from background threads, since a
        // toast has to be shown from the UI thread.
        act.runOnUiThread(() -> Toast.makeText(act, errorMsg, Toast.LENGTH_SHORT).show());
    }

    public static void reportError(Context context, int errorCode){
    }

}
