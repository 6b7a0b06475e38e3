/*
 * Holds one icon row read from a database cursor and resolves its texts from string resources
 * named after its id, such as ico_12_text or ico_12_hint1. Most texts go through decodeString, and
 * a missing resource yields an empty string rather than an exception. Group names come from the
 * application's data provider, paired with group ids by array position.
 */
package app.icons;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.util.Base64;
import android.util.Log;

import com.belrora.euseilibrary.util.EuseiApplication;

import java.util.Arrays;
import java.util.List;

public class Icon {

	/**
	 * The id is null until set, and hasIconId uses that to tell a blank Icon from a loaded one.
	 */
	private Integer iconId = null;
	private String labelKey;
	private Integer order;

	private Integer category;

	private String extraText;

	private String subtitle;

	public Icon() {
		
	}
	
	/**
	 * Order defaults to 0, while category, subtitle and extra text stay null.
	 */
	public Icon(final Integer iconId, final String labelKey) {
		this.setIconId(iconId);
        this.setLabelKey(labelKey);
        this.setOrder(0);
	}
	
	// Base64-decodes the text, shifts every char down by one and strips HTML
	private String decodeString(String original) {
		
		// If Base64 decoding fails, the raw text is shifted instead; e.g. 'b' becomes 'a', and
		// Math.abs turns a NUL char into char 1.
		String shifted = original;
		
		try {
			shifted = new String(Base64.decode(original, Base64.DEFAULT), "CP1252");
		} catch (Exception e) {
			Log.e("Icon", "error: " + e.getMessage());
		}
		
		StringBuilder builder = new StringBuilder();
		
	    for (int i=0; i< shifted.length(); i++)
	    		builder.append((char) Math.abs(shifted.charAt(i) - 1));

	    // HTML tags and entities are resolved after the shift, so the result is plain text.
	    return Html.fromHtml(builder.toString()).toString();
	}

	private String getStringResource(Context context, String ident) {
		try {
	        String packName = context.getPackageName();
	        int resID = context.getResources().getIdentifier(ident, "string", packName);
			// An unknown name gives id 0, getString then throws, and the catch turns that into an
			// empty string.
			return context.getString(resID);
		} catch (Exception e) {
			return "";
		}
	}

	public Boolean hasIconId() {
		return iconId != null;
	}

	public String getDisplayName(Context context) {
		
		String text = getStringResource(context, "ico_" + this.getIconId());
		
		// The suffix is cut from the raw resource text before decoding, e.g. "abc (x)" becomes
		// "abc"; index > 0 leaves text that starts with " (" whole.
		int index = text.indexOf(" (");
		if (index > 0) {
			text = text.substring(0, index);
		}

        return decodeString(text).toUpperCase();
	}

	public String getSubtitle() {
		return subtitle == null? "" : subtitle;
	}

	public String getLabelKey() {
		return labelKey;
	}

    public String getLabelText(Context context) {
        // The Q_INDIVIDUAL key uses the icon's own encoded description; any other key names a
        // plain string resource that is shown upper-cased.
        if (getLabelKey().equals("Q_INDIVIDUAL")) {
            return decodeString(getStringResource(context, "ico_" + this.getIconId().toString() + "_description"));
        }

        return getStringResource(context, getLabelKey()).toUpperCase();
    }

	public String getGroupName(Context context) {
		String[] groupList = ((EuseiApplication)context.getApplicationContext()).getDataProvider().getGroupNames();
		
		// Names and ids are matched by position: if this icon's id sits at index 2 of the ids, the
		// name is groupList[2]; an absent id or one past the end of the names gives an empty
		// string.
		List<Integer> ids = Arrays.asList(((EuseiApplication)context.getApplicationContext()).getDataProvider().getGroupIds());
        int index = ids.indexOf(getIconId());
        Log.v("Icon", "groupList:" + index + " - " + groupList.length);
        if(index >= 0 && groupList.length > index)
            return groupList[index];
        else
            return "";
	}

	public String getHint(Context context, String index) {
		return decodeString(getStringResource(context, "ico_" + this.getIconId() + "_hint" + index));
	}

	public Integer getIconId() {
		return iconId;
	}

	public String getOption(Context context, String index) {
		return decodeString(getStringResource(context, "ico_" + this.getIconId() + "_option" + index));
	}

	public Integer getCategory() {
		return category;
	}

	public String getExtraText() {
		return extraText;
	}

	public String getText(Context context) {
		return decodeString(getStringResource(context, "ico_" + this.getIconId() + "_text"));
	}

	public Integer getOrder() {
		return order;
	}

	public void readFromCursor(Cursor cursor) {
        // Column order is fixed: id, label key, order, a fourth column passed to setReserved,
        // extra text, then subtitle; category is not read here.
        this.setIconId(cursor.getInt(0));
        this.setLabelKey(cursor.getString(1));
        this.setOrder(cursor.getInt(2));
        this.setReserved(cursor.getString(3));
        this.setExtraText(cursor.getString(4));
        this.setSubtitle(cursor.getString(5));
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setLabelKey(String labelKey) {
		this.labelKey = labelKey;
	}

	public void setIconId(Integer iconId) {
		this.iconId = iconId;
	}

	@Override
	public String toString() {
		return "id:" + this.getIconId();
	}

	public void setCategory(Integer value) {
		this.category = value;
	}

	public void setExtraText(String extraText) {
		this.extraText = extraText;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

    public void setReserved(String reserved) {
    }
}
