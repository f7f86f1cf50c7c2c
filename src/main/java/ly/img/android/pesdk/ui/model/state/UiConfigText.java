/*
 * Holds the text tool's configurable choices: the available fonts, the text and background color
 * palettes, and the default font, colors and alignment. A change callback on the font list keeps a
 * parallel list of font preview items in step, rebuilding it in full after each change it reports.
 * Default getters resolve lazily: an explicitly set value wins, otherwise a suitable list entry is
 * picked and cached, and an empty list throws. All fields are written to and read from a Parcel in
 * one fixed order.
 */
package ly.img.android.pesdk.ui.model.state;

import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.config.ColorAsset;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem;
import ly.img.android.pesdk.ui.panels.item.FontItem;
import ly.img.android.pesdk.ui.panels.item.FontPreviewItem;
import ly.img.android.pesdk.ui.text.R;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import ly.img.android.pesdk.utils.DataSourceArrayList;

@SuppressWarnings({"WeakerAccess", "unused"})
public class UiConfigText extends Settings<UiConfigText.Event> implements Parcelable {

    // Font items chosen by the user; every change to this list rebuilds fontPreviewList through the
    // callback registered in the constructor.
    private DataSourceIdItemList<FontItem> fontList = new DataSourceIdItemList<>();
    // Derived from fontList: each entry copies one font's id and name, in the same order. No
    // setter in this class writes to it; the fontList callback refills it.
    private DataSourceIdItemList<FontPreviewItem> fontPreviewList = new DataSourceIdItemList<>();

    // Palette for the text itself, filled with 15 entries by the constructor until a setter
    // replaces its contents.
    private DataSourceArrayList<ColorItem> textColorList = new DataSourceArrayList<>();
    // A separate list from textColorList, so replacing one palette later leaves the other
    // unchanged.
    private DataSourceArrayList<ColorItem> textBackgroundColorList = new DataSourceArrayList<>();
    // Null means not resolved yet; getDefaultTextColor fills it on first call and keeps it, while
    // the setter stores a value outright.
    @ColorInt
    private Integer defaultTextColor = null;
    // Null until set or first resolved by getDefaultTextBackgroundColor.
    @ColorInt
    private Integer defaultTextBackgroundColor = null;
    // Null until set or resolved from the first font by getDefaultFontId.
    private String defaultFontId = null;
    private Paint.Align defaultTextAlignment = null;

    @StateEvents
    enum Event {
        CONFIG_DIRTY,
    }

    public UiConfigText() {
        super(Event.class);
        // Rebuild the font preview list whenever the font list changes.
        fontList.addCallback(new DataSourceArrayList.Callback() {

            // Nothing happens before a removal; the preview list is rebuilt only after the font
            // list has changed.
            @Override
            public void beforeListItemRemoved(List childList, int index) {

            }

            @Override
            public void listItemRemoved(List childList, int index) {
                // Clearing first is required because convertToFontPreviewItemList only appends;
                // without it every change would duplicate all previews.
                fontPreviewList.clear();
                convertToFontPreviewItemList((DataSourceIdItemList<FontItem>) childList,
                        fontPreviewList);
            }

            @Override
            public void beforeListItemsRemoved(List childList, int fromIndex, int toIndex) {

            }

            @Override
            public void listItemsRemoved(List childList, int fromIndex, int toIndex) {
                // Same full rebuild for a range removal: removing 2 of 5 fonts yields 3 previews,
                // rebuilt from the whole list rather than patched by index.
                fontPreviewList.clear();
                convertToFontPreviewItemList((DataSourceIdItemList<FontItem>) childList,
                        fontPreviewList);
            }

            @Override
            public void listInvalid(List childList) {
                fontPreviewList.clear();
                convertToFontPreviewItemList((DataSourceIdItemList<FontItem>) childList,
                        fontPreviewList);
            }

            @Override
            public void listItemChanged(List childList, int index) {
                fontPreviewList.clear();
                convertToFontPreviewItemList((DataSourceIdItemList<FontItem>) childList,
                        fontPreviewList);
            }

            @Override
            public void listItemAdded(List childList, int index) {
                fontPreviewList.clear();
                convertToFontPreviewItemList((DataSourceIdItemList<FontItem>) childList,
                        fontPreviewList);
            }

            @Override
            public void listItemsAdded(List childList, int fromIndex, int toIndex) {
                fontPreviewList.clear();
                convertToFontPreviewItemList((DataSourceIdItemList<FontItem>) childList,
                        fontPreviewList);
            }
        });

        // Default palette of 15 colors, each paired with its title resource; the first entry
        // becomes the default text color unless one is set.
        textColorList.add(new ColorItem(R.string.pesdk_common_title_whiteColor, new ColorAsset(0xffffffff)));
        textColorList.add(new ColorItem(R.string.pesdk_common_title_grayColor, new ColorAsset(0xff7d7d7d)));
        textColorList.add(new ColorItem(R.string.pesdk_common_title_blackColor, new ColorAsset(0xff000000)));
        textColorList.add(new ColorItem(R.string.pesdk_common_title_lightBlueColor, new ColorAsset(0xff66ccff)));
        textColorList.add(new ColorItem(R.string.pesdk_common_title_blueColor, new ColorAsset(0xff6686ff)));
        textColorList.add(new ColorItem(R.string.pesdk_common_title_purpleColor, new ColorAsset(0xff8666ff)));
        textColorList.add(new ColorItem(R.string.pesdk_common_title_orchidColor, new ColorAsset(0xffbd67e3)));
        textColorList.add(new ColorItem(R.string.pesdk_common_title_pinkColor, new ColorAsset(0xffff65cb)));
        textColorList.add(new ColorItem(R.string.pesdk_common_title_redColor, new ColorAsset(0xffe75050)));
        textColorList.add(new ColorItem(R.string.pesdk_common_title_orangeColor, new ColorAsset(0xfff28855)));
        textColorList.add(new ColorItem(R.string.pesdk_common_title_goldColor, new ColorAsset(0xfffecc66)));
        textColorList.add(new ColorItem(R.string.pesdk_common_title_yellowColor, new ColorAsset(0xfffff763)));
        textColorList.add(new ColorItem(R.string.pesdk_common_title_oliveColor, new ColorAsset(0xffcbff65)));
        textColorList.add(new ColorItem(R.string.pesdk_common_title_greenColor, new ColorAsset(0xff9cef96)));
        textColorList.add(new ColorItem(R.string.pesdk_common_title_aquamarinColor, new ColorAsset(0xff54ffea)));

        // Index 0 is the transparent entry, so with no explicit default the background color
        // resolves to it.
        textBackgroundColorList.add(0, new ColorItem(R.string.pesdk_common_title_transparentColor, new ColorAsset(0x00000000)));
        // Appends the text palette after the transparent entry, giving 16 entries.
        textBackgroundColorList.addAll(textColorList);
    }

    @SuppressWarnings("UnusedReturnValue")
    public UiConfigText setFontList(ArrayList<FontItem> fontList) {
        // Replaces the contents of the existing list instance, so the callback registered on it
        // stays attached.
        this.fontList.set(fontList);
        return this;
    }

    public DataSourceIdItemList<FontPreviewItem> getFontPreviewList() {
        return fontPreviewList;
    }

    // Concatenates several font lists in the order given. The clear followed by each addAll fires
    // several change callbacks, and each one rebuilds fontPreviewList again.
    @SafeVarargs
    public final UiConfigText setFontList(ArrayList<FontItem>... fontLists) {
        this.fontList.clear();
        for (ArrayList<FontItem> fontList : fontLists) {
            this.fontList.addAll(fontList);
        }
        return this;
    }

    // Appends one preview per font, copying id and name in list order, and returns the target
    // list; it never clears the target, so callers clear it first.
    private DataSourceIdItemList<FontPreviewItem> convertToFontPreviewItemList(
            DataSourceIdItemList<FontItem> fontItems,
            DataSourceIdItemList<FontPreviewItem> fontPreviewItems) {
        for (FontItem fontItem : fontItems) {
            fontPreviewItems.add(new FontPreviewItem(fontItem.getId(), fontItem.getName()));
        }
        return fontPreviewItems;
    }

    public UiConfigText setFontList(FontItem... fontList) {
        // Arrays.asList wraps the varargs array; it is passed to set rather than assigned to the
        // field, keeping the callback on the original list.
        this.fontList.set(Arrays.asList(fontList));
        return this;
    }

    public UiConfigText setTextBackgroundColorList(ArrayList<ColorItem> textBackgroundColorList) {
        this.textBackgroundColorList.set(textBackgroundColorList);
        return this;
    }

    public UiConfigText setTextBackgroundColorList(ColorItem... textBackgroundColorList) {
        this.textBackgroundColorList.set(Arrays.asList(textBackgroundColorList));
        return this;
    }

    public UiConfigText setTextColorList(ArrayList<ColorItem> textColorList) {
        this.textColorList.set(textColorList);
        return this;
    }

    public UiConfigText setTextColorList(ColorItem... textColorList) {
        this.textColorList.set(Arrays.asList(textColorList));
        return this;
    }

    @NonNull
    public String getDefaultFontId() {
        // The resolved id is cached: with fonts [a, b] and no default set this returns a, and
        // still returns a after the list becomes [b], until setDefaultFontId is called.
        if (defaultFontId != null) {
            return defaultFontId;
        }
        if (fontList.size() > 0) {
            return defaultFontId = fontList.get(0).getId();
        }
        // Reached only when no default id was set and the font list is empty.
        throw new RuntimeException("The UiConfigText.fontList " +
                "is empty, please provide at minimum one item or set " +
                "UiConfigText.setDefaultFont(String id)");
    }

    public UiConfigText setDefaultFontId(@NonNull String defaultFont) {
        // The id is stored as given, with no check that fontList contains it.
        this.defaultFontId = defaultFont;
        return this;
    }

    public UiConfigText setDefaultTextColor(int defaultColor) {
        this.defaultTextColor = defaultColor;
        return this;
    }

    public int getDefaultTextColor() {
        if (defaultTextColor != null) {
            return defaultTextColor;
        }
        // With palette [pipette, white, gray] the loop passes the pipette and stops at white,
        // returning and caching white's color; with [pipette] alone it returns the pipette item's
        // color.
        if (textColorList.size() > 0) {
            ColorItem colorItem = null;
            // Takes the first non-pipette item, or the last item if all are pipette items.
            for (ColorItem item : textColorList) {
                colorItem = item;
                if (!(item instanceof ColorPipetteItem)) {
                    break;
                }
            }
            // colorItem is not null here, since the list has at least one item and the loop
            // assigns before any break; the cached value ignores later palette changes.
            return defaultTextColor = colorItem.getData().getColor();
        }
        throw new RuntimeException("The UiConfigText.textColorList " +
                "is empty, please provide at minimum one item or set " +
                "UiConfigText.setDefaultTextColor(int color)");
    }

    public UiConfigText setDefaultTextBackgroundColor(int defaultColor) {
        this.defaultTextBackgroundColor = defaultColor;
        return this;
    }

    public UiConfigText setDefaultTextAlignment(Paint.Align defaultAlignment) {
        this.defaultTextAlignment = defaultAlignment;
        return this;
    }

    public int getDefaultTextBackgroundColor() {
        if (defaultTextBackgroundColor != null) {
            return defaultTextBackgroundColor;
        }
        // With the constructor's palette this resolves to the transparent entry at index 0, as it
        // is a plain ColorItem and not a pipette item.
        if (textBackgroundColorList.size() > 0) {
            ColorItem colorItem = null;
            // Takes the first non-pipette item, or the last item if all are pipette items.
            for (ColorItem item : textBackgroundColorList) {
                colorItem = item;
                if (!(item instanceof ColorPipetteItem)) {
                    break;
                }
            }
            return defaultTextBackgroundColor = colorItem.getData().getColor();
        }
        throw new RuntimeException("The UiConfigText.textBackgroundColorList " +
                "is empty, please provide at minimum one item or set " +
                "UiConfigText.setDefaultTextBackgroundColor(int color)");
    }

    // Defaults to CENTER and caches it.
    public Paint.Align getDefaultTextAlignment() {
        if (defaultTextAlignment != null) {
            return defaultTextAlignment;
        }
        return defaultTextAlignment = Paint.Align.CENTER;
    }

    public DataSourceArrayList<ColorItem> getTextColorList() {
        return textColorList;
    }

    public DataSourceArrayList<ColorItem> getTextBackgroundColorList() {
        return textBackgroundColorList;
    }

    public DataSourceIdItemList<FontItem> getFontList() {
        return fontList;
    }

    @Override
    public boolean hasChanges() {
        // Always false, whatever lists or defaults have been changed; hasNonDefaults below behaves
        // the same.
        return false;
    }

    @Override
    public boolean hasNonDefaults() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass state goes first, matching super(in) in the Parcel constructor; every
        // field after it must be written in the exact order that constructor reads it.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.fontList);
        dest.writeTypedList(this.fontPreviewList);
        dest.writeList(this.textColorList);
        dest.writeList(this.textBackgroundColorList);
        // writeValue accepts a null Integer, so a default that was never resolved stays unresolved
        // after restoring.
        dest.writeValue(this.defaultTextColor);
        dest.writeValue(this.defaultTextBackgroundColor);
        dest.writeString(this.defaultFontId);
        dest.writeValue(this.defaultTextAlignment);
    }

    // Assigning new lists here replaces the ones created by the field initializers. Only the
    // original fontList instance carries the rebuild callback, so the restored fontList does not
    // update fontPreviewList.
    protected UiConfigText(Parcel in) {
        super(in);
        this.fontList = DataSourceIdItemList
                .createTypedDataSourceIdItemList(in, FontItem.CREATOR);
        this.fontPreviewList = DataSourceIdItemList
                .createTypedDataSourceIdItemList(in, FontPreviewItem.CREATOR);
        this.textColorList = DataSourceArrayList
                .createTypedDataSourceArrayList(in, ColorItem.class.getClassLoader());
        this.textBackgroundColorList = DataSourceArrayList
                .createTypedDataSourceArrayList(in, ColorItem.class.getClassLoader());
        // readValue returns null when the value was unresolved at write time, which the getters
        // treat as "resolve again".
        this.defaultTextColor = (Integer) in.readValue(Integer.class.getClassLoader());
        this.defaultTextBackgroundColor = (Integer) in.readValue(Integer.class.getClassLoader());
        this.defaultFontId = in.readString();
        this.defaultTextAlignment = (Paint.Align) in.readValue(Paint.Align.class.getClassLoader());
    }

    // Required by the Parcelable contract; createFromParcel delegates to the protected Parcel
    // constructor.
    public static final Parcelable.Creator<UiConfigText> CREATOR =
            new Parcelable.Creator<UiConfigText>() {
        @Override
        public UiConfigText createFromParcel(Parcel source) {
            return new UiConfigText(source);
        }

        @Override
        public UiConfigText[] newArray(int size) {
            return new UiConfigText[size];
        }
    };
}
