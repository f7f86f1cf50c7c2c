/*
 * Mutable holder for a text layer's text and style, with a getter and setter for each field. The
 * copy constructor lets TextLayerSettings keep history snapshots that later edits of the live
 * config don't reach.
 */
package ly.img.android.pesdk.backend.model.config;

import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

/**
 * The text of a text layer and its style: font, color, background color and alignment.
 */
public class TextStickerConfig {

  private String text;
  private FontAsset font;
  @ColorInt
  private int color;
  @ColorInt
  private int backgroundColor;
  private Paint.Align align;

  public TextStickerConfig(@NonNull String text, FontAsset font, @ColorInt int color, @ColorInt int backgroundColor, @NonNull Paint.Align align) {
    this.text = text;
    this.font = font;
    this.color = color;
    this.backgroundColor = backgroundColor;
    this.align = align;
  }

  /**
   * Creates a copy of the other config.
   */
  public TextStickerConfig(@NonNull TextStickerConfig other) {
    // The copy is shallow. The FontAsset reference is shared, but its fields are final. The other
    // fields are primitives, a String or an enum value, so changing the copy never changes the
    // original.
    this(other.text, other.font, other.color, other.backgroundColor, other.align);
  }

  public String getText() {
    return text;
  }

  public void setText(@NonNull String text) {
    this.text = text;
  }

  public FontAsset getFont() {
    return font;
  }

  public void setFont(FontAsset font) {
    this.font = font;
  }

  @ColorInt
  public int getColor() {
    return color;
  }

  public void setColor(@ColorInt int color) {
    this.color = color;
  }

  @ColorInt
  public int getBackgroundColor() {
    return backgroundColor;
  }

  public void setBackgroundColor(@ColorInt int backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  public Paint.Align getAlign() {
    return align;
  }

  public void setAlign(@NonNull Paint.Align align) {
    this.align = align;
  }
}
