/*
 * Makes the register screen's picture code. The single shared instance remembers the text of the
 * last picture, so getCode() must follow createBitmap(). Each new picture replaces the remembered
 * code, and before the first one getCode() returns null.
 */
package com.melsavio.credits.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Picture code of the register screen: each createBitmap() draws a new random 4-character code
 * with noise lines; getCode() gives it lower-cased for comparison with the typed text.
 */
public class CodeUtils {
    /**
     * The 55 characters leave out 0, 1, lowercase i, l, o and uppercase I, O.
     */
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int WIDTH = 200, HEIGHT = 80, LENGTH = 4, LINES = 4;

    private static CodeUtils instance;
    private final Random random = new Random();
    private String code;

    public static CodeUtils getInstance() {
        if (instance == null) {
            instance = new CodeUtils();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setFakeBoldText(true);
        // With 200 px and 4 characters, step is 50, so character i starts at x = 50i + 12.5. Each
        // sits on a baseline at y = 56 with text size 48.
        int step = WIDTH / LENGTH;
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor());
            // The skew is random in -0.5 to 0.5, so each letter leans either way by a different
            // amount.
            paint.setTextSkewX(random.nextFloat() - 0.5f);
            canvas.drawText(code.substring(i, i + 1), i * step + step / 4f, HEIGHT * 0.7f, paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINES; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        // Lower-casing means the typed text can be compared without regard to case.
        return code == null ? null : code.toLowerCase();
    }

    private int randomColor() {
        // Each channel stays below 160, so text and lines are always darker than the 238 grey
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
