/*
 * Wraps one object reference that is set when constructed and only read afterwards.
 */
package app.accessibility;

public class ValueHolder {
    private final Object mValue;

    public ValueHolder(Object obj) {
        this.mValue = obj;
    }

    public Object getValue() {
        return this.mValue;
    }
}
