// Stand-in for the Adobe AIR runtime's com.adobe.fre API (so the extension can run outside AIR).
package com.adobe.fre;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An ActionScript value: an int, a Number (double), a Boolean, a String, or an object of some
 * ActionScript class. An object keeps its class name, its constructor arguments, its properties
 * (in the order they were first set) and a record of the methods called on it.
 */
public class FREObject {

    private enum Kind { INT, DOUBLE, BOOL, STRING, OBJECT }

    /** One call made through callMethod, kept so the host can print what the extension asked for. */
    public record MethodCall(String name, List<FREObject> args) {
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(name).append('(');
            for (int i = 0; i < args.size(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(args.get(i));
            }
            return sb.append(')').toString();
        }
    }

    private final Kind kind;
    /** Integer, Double, Boolean or String (possibly null) for a primitive; null for an object. */
    private final Object value;
    private final String className;
    private final List<FREObject> constructorArgs;
    private final Map<String, FREObject> properties;
    private final List<MethodCall> methodCalls;

    private FREObject(Kind kind, Object value) {
        this.kind = kind;
        this.value = value;
        this.className = null;
        this.constructorArgs = null;
        this.properties = null;
        this.methodCalls = null;
    }

    /** An ActionScript object of the given class; used by the subclasses and the factories. */
    FREObject(String className, FREObject[] ctorArgs) {
        this.kind = Kind.OBJECT;
        this.value = null;
        this.className = className;
        this.constructorArgs = ctorArgs == null
                ? Collections.emptyList()
                : Collections.unmodifiableList(new ArrayList<>(Arrays.asList(ctorArgs)));
        this.properties = new LinkedHashMap<>();
        this.methodCalls = new ArrayList<>();
    }

    // ---------------------------------------------------------------- factories

    public static FREObject newObject(int value) throws FREWrongThreadException {
        return new FREObject(Kind.INT, value);
    }

    /** ActionScript Number; long arguments land here too. */
    public static FREObject newObject(double value) throws FREWrongThreadException {
        return new FREObject(Kind.DOUBLE, value);
    }

    public static FREObject newObject(boolean value) throws FREWrongThreadException {
        return new FREObject(Kind.BOOL, value);
    }

    /** A null value gives an ActionScript String holding null. */
    public static FREObject newObject(String value) throws FREWrongThreadException {
        return new FREObject(Kind.STRING, value);
    }

    /** A new instance of an ActionScript class; ctorArgs may be null (no arguments). */
    public static FREObject newObject(String className, FREObject[] ctorArgs)
            throws FRETypeMismatchException, FREInvalidObjectException, FREASErrorException,
            FRENoSuchNameException, FREWrongThreadException {
        if (className == null || className.isEmpty()) {
            throw new FRENoSuchNameException("no class name given");
        }
        return new FREObject(className, ctorArgs);
    }

    /** Host side: builds an ActionScript object with the given properties (props may be null). */
    public static FREObject newASObject(String className, Map<String, FREObject> props) {
        FREObject obj = new FREObject(className == null ? "Object" : className, null);
        if (props != null) {
            obj.properties.putAll(props);
        }
        return obj;
    }

    // ---------------------------------------------------------------- primitive values

    public int getAsInt()
            throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        if (kind == Kind.INT) {
            return (Integer) value;
        }
        if (kind == Kind.DOUBLE) {
            double d = (Double) value;
            if (d == Math.rint(d) && d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE) {
                return (int) d;
            }
        }
        throw new FRETypeMismatchException("not an int: " + this);
    }

    public boolean getAsBool()
            throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        if (kind == Kind.BOOL) {
            return (Boolean) value;
        }
        throw new FRETypeMismatchException("not a Boolean: " + this);
    }

    public String getAsString()
            throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        if (kind == Kind.STRING) {
            return (String) value;
        }
        throw new FRETypeMismatchException("not a String: " + this);
    }

    // ---------------------------------------------------------------- object members

    /** The property's value, or null when the object has no property of that name. */
    public FREObject getProperty(String name)
            throws FRETypeMismatchException, FREInvalidObjectException, FREASErrorException,
            FRENoSuchNameException, FREWrongThreadException {
        requireObject("getProperty");
        if (name == null) {
            throw new FRENoSuchNameException("null property name");
        }
        synchronized (properties) {
            return properties.get(name);
        }
    }

    public void setProperty(String name, FREObject value)
            throws FRETypeMismatchException, FREInvalidObjectException, FREASErrorException,
            FRENoSuchNameException, FREReadOnlyException, FREWrongThreadException {
        requireObject("setProperty");
        if (name == null) {
            throw new FRENoSuchNameException("null property name");
        }
        synchronized (properties) {
            properties.put(name, value);
        }
    }

    /**
     * Records the call. "getBitmapData(id, width, height)" answers a new FREBitmapData of that
     * size, as the ActionScript side of the extension does; every other method answers null.
     */
    public FREObject callMethod(String methodName, FREObject[] args)
            throws FRETypeMismatchException, FREInvalidObjectException, FREASErrorException,
            FRENoSuchNameException, FREWrongThreadException {
        requireObject("callMethod");
        if (methodName == null) {
            throw new FRENoSuchNameException("null method name");
        }
        List<FREObject> argList = args == null
                ? Collections.emptyList()
                : Collections.unmodifiableList(new ArrayList<>(Arrays.asList(args)));
        synchronized (methodCalls) {
            methodCalls.add(new MethodCall(methodName, argList));
        }
        if (methodName.equals("getBitmapData") && argList.size() >= 3
                && argList.get(1) != null && argList.get(2) != null) {
            int width = argList.get(1).getAsInt();
            int height = argList.get(2).getAsInt();
            if (width <= 0 || height <= 0) {
                throw new FREASErrorException("invalid BitmapData size " + width + "x" + height);
            }
            return new FREBitmapData(width, height);
        }
        return null;
    }

    private void requireObject(String what) throws FRETypeMismatchException {
        if (kind != Kind.OBJECT) {
            throw new FRETypeMismatchException(what + " on a primitive value: " + this);
        }
    }

    // ---------------------------------------------------------------- host side

    /** The ActionScript class name, or null for a primitive value. */
    public String getClassName() {
        return className;
    }

    /** The constructor arguments given to newObject(className, args); empty for primitives. */
    public List<FREObject> getConstructorArgs() {
        return constructorArgs == null ? Collections.emptyList() : constructorArgs;
    }

    /** A copy of the calls made through callMethod, oldest first; empty for primitives. */
    public List<MethodCall> getMethodCalls() {
        if (methodCalls == null) {
            return Collections.emptyList();
        }
        synchronized (methodCalls) {
            return new ArrayList<>(methodCalls);
        }
    }

    /**
     * Values as ActionScript literals (41794, "127.0.0.1", true); objects as
     * className(ctorArgs){name:value,...}, with the argument list left out when empty.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        render(sb, Collections.newSetFromMap(new IdentityHashMap<>()));
        return sb.toString();
    }

    /** Appends this value; seen holds the objects being rendered, to stop on cycles. */
    void render(StringBuilder sb, Set<FREObject> seen) {
        switch (kind) {
            case INT, BOOL -> sb.append(value);
            case DOUBLE -> {
                double d = (Double) value;
                if (d == Math.rint(d) && Math.abs(d) < 1e15) {
                    sb.append((long) d);
                } else {
                    sb.append(d);
                }
            }
            case STRING -> appendQuoted(sb, (String) value);
            case OBJECT -> {
                if (!seen.add(this)) {
                    sb.append(className).append("{...}");
                    return;
                }
                sb.append(className);
                if (!constructorArgs.isEmpty()) {
                    sb.append('(');
                    renderList(sb, constructorArgs, seen);
                    sb.append(')');
                }
                List<Map.Entry<String, FREObject>> entries;
                synchronized (properties) {
                    entries = new ArrayList<>(properties.entrySet());
                }
                sb.append('{');
                boolean first = true;
                for (Map.Entry<String, FREObject> e : entries) {
                    if (!first) {
                        sb.append(',');
                    }
                    first = false;
                    sb.append(e.getKey()).append(':');
                    renderValue(sb, e.getValue(), seen);
                }
                sb.append('}');
                seen.remove(this);
            }
        }
    }

    static void renderValue(StringBuilder sb, FREObject obj, Set<FREObject> seen) {
        if (obj == null) {
            sb.append("null");
        } else {
            obj.render(sb, seen);
        }
    }

    static void renderList(StringBuilder sb, List<FREObject> items, Set<FREObject> seen) {
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            renderValue(sb, items.get(i), seen);
        }
    }

    private static void appendQuoted(StringBuilder sb, String s) {
        if (s == null) {
            sb.append("null");
            return;
        }
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"' -> sb.append("\\\"");
                case '\\' -> sb.append("\\\\");
                case '\n' -> sb.append("\\n");
                case '\r' -> sb.append("\\r");
                case '\t' -> sb.append("\\t");
                default -> sb.append(c);
            }
        }
        sb.append('"');
    }
}
