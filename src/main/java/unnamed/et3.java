package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class et3 implements mi0 {
    public final float a;

    public et3(float a) {
        this.a = a;
    }

    @Override
    public float a(RectF rectF) {
        // Scales by the shorter side: a = 0.5 on a 200x100 rect gives 50.
        return Math.min(rectF.width(), rectF.height()) * this.a;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof et3)) {
            return false;
        }
        return this.a == ((et3) obj).a;
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.a)});
    }

    public String toString() {
        // Printed as a truncated whole percent, so a = 0.5 gives "50%".
        return StringConcat.appendIntAndString(new StringBuilder(), (int) (this.a * 100.0f), "%");
    }
}
