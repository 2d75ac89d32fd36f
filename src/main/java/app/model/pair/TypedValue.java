package app.model.pair;

public abstract class TypedValue {
    public static boolean enabled;
}
