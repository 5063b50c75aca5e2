// Stand-in for the sticker library (com.xiaopo.flying.sticker, not served): a text sticker; the app never makes one and only tells it apart from picture stickers, so it has no members of its own.
package com.xiaopo.flying.sticker;

public abstract class TextSticker extends Sticker {
}
