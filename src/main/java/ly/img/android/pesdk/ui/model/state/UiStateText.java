/*
 * Remembers the text tool's most recently used font, colors and alignment. Each getter returns the
 * stored choice or, on first read, fetches the default from UiConfigText and keeps it. onBind must
 * run before any getter, since uiConfigText stays null until then.
 */
package ly.img.android.pesdk.ui.model.state;

import android.graphics.Paint;
import android.support.annotation.NonNull;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateObservable;

public class UiStateText extends StateObservable {

    private String fontId = null;
    private UiConfigText uiConfigText = null;
    private Integer textColor = null;
    private Integer textBackgroundColor = null;
    private Paint.Align textAlignment = null;

    @Override
    protected void onBind(@NonNull StateHandler stateHandler) {
        // Looks up the UiConfigText model from the state handler; getters use it only when a value
        // is unset.
        uiConfigText = stateHandler.getStateModel(UiConfigText.class);
    }

    @NonNull
    public String getLatestUsedFontId() {
        if (fontId == null) {
            fontId = uiConfigText.getDefaultFontId();
        }
        return fontId;
    }

    public Paint.Align getLatestTextAlignment() {
        if (textAlignment == null) {
            textAlignment = uiConfigText.getDefaultTextAlignment();
        }
        return textAlignment;
    }

    @SuppressWarnings("UnusedReturnValue")
    public UiStateText setTextAlignment(Paint.Align textAlignment) {
        this.textAlignment = textAlignment;
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public UiStateText setFontId(@NonNull String fontId) {
        this.fontId = fontId;
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public UiStateText setTextBackgroundColor(Integer textBackgroundColor) {
        this.textBackgroundColor = textBackgroundColor;
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public UiStateText setTextColor(Integer textColor) {
        this.textColor = textColor;
        return this;
    }

    public int getLatestUsedTextColor() {
        if (textColor == null) {
            // May throw the config's RuntimeException when its palette is empty and no default was
            // set.
            textColor = uiConfigText.getDefaultTextColor();
        }
        return textColor;
    }

    public int getLatestUsedTextBackgroundColor() {
        if (textBackgroundColor == null) {
            textBackgroundColor = uiConfigText.getDefaultTextBackgroundColor();
        }
        return textBackgroundColor;
    }
}
