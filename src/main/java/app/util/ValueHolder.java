/*
 * Mutable box holding one optional Integer, Long and Float. Each getter returns null until its
 * setter runs, and since the setters are marked @NonNull, no method shown here clears a value once
 * it is set.
 */
package app.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ValueHolder {

    private Integer intValue;

    private Long longValue;

    private Float floatValue;

    @Nullable
    public Float getFloatValue() {
        return floatValue;
    }

    @Nullable
    public Long getLongValue() {
        return longValue;
    }

    @Nullable
    public Integer getIntValue() {
        return intValue;
    }

    public void setFloatValue(@NonNull Float floatValue) {
        this.floatValue = floatValue;
    }

    public void setLongValue(@NonNull Long longValue) {
        this.longValue = longValue;
    }

    public void setIntValue(@NonNull Integer intValue) {
        this.intValue = intValue;
    }

}
