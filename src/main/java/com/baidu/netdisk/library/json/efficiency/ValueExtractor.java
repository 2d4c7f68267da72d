/*
 * Pulls typed field values out of a map of parsed Value wrappers keyed by name. Each entry is
 * removed as it is read, so asking for the same key a second time finds nothing. Scalar getters
 * accept only their matching Value subtype. Array getters expect a GenericValue holding a List and
 * copy it into a new array. getObject unwraps whichever subtype it finds. In every getter, the
 * nullable flag decides whether a missing or null value gives a default (null, false or zero) or
 * an IllegalStateException.
 */
package com.baidu.netdisk.library.json.efficiency;

import com.baidu.netdisk.library.json.efficiency.value.BooleanValue;
import com.baidu.netdisk.library.json.efficiency.value.DoubleValue;
import com.baidu.netdisk.library.json.efficiency.value.FloatValue;
import com.baidu.netdisk.library.json.efficiency.value.GenericValue;
import com.baidu.netdisk.library.json.efficiency.value.IntValue;
import com.baidu.netdisk.library.json.efficiency.value.LongValue;
import com.baidu.netdisk.library.json.efficiency.value.Value;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.List;

public class ValueExtractor {

    /**
     * 取出数组类型比较麻烦
     */
    public static <T> T[] getObjectArray(String key, HashMap<String, Value> results, Class<T> clazz, boolean nullable) {
        // A missing key and an explicitly stored null are handled alike here.
        Value value = results.remove(key);
        if(value == null) {
            if(nullable) {
                return null;
            } else {
                throw new IllegalStateException("key(" + key + ") expect array " +
                        "(" + clazz.getName() + ")  with result null");
            }
        }
        // Any value that is not a GenericValue, such as an IntValue, throws whatever nullable is
        // set to.
        if(value instanceof GenericValue) {
            List<T> list = (List<T>)((GenericValue)value).getValue();
            if (list != null) {
                // Array.newInstance is used because a T[] can't be created directly under erasure;
                // clazz supplies the runtime component type. Storing an element that is not a
                // clazz instance throws ArrayStoreException.
                T[] ts = (T[]) Array.newInstance(clazz, list.size());
                for(int i=0; i<list.size(); i++) {
                    ts[i] = list.get(i);
                }
                return ts;
            } else if(!nullable) {
                throw new IllegalStateException("key(" + key + ") expect array " +
                        "(" + clazz.getName() + ")  with result null");
            } else {
                return null;
            }
        } else {
            throw new IllegalStateException("key(" + key + ") not ObjectValue value (" + value + ")");
        }
    }

    /**
     * Any other outcome, a missing key or a Value of another subtype, returns false when nullable
     * and throws otherwise.
     */
    public static boolean getBoolean(String key, HashMap<String, Value> results, boolean nullable) {
        Value value = results.remove(key);
        if(value instanceof BooleanValue) {
            return ((BooleanValue)value).getBoxedBoolean();
        } else if(!nullable) {
            throw new IllegalStateException("key(" + key + ") expect boolean with value(" + value + ") null");
        }
        return false;
    }

    /**
     * Called only from getObject, which has already removed the entry. It returns the boxed value,
     * so a null survives when nullable is true.
     */
    private static Boolean extractBoolean(String key, BooleanValue value, boolean nullable) {
        Boolean result = value.getBoxedBoolean();
        if(result == null && !nullable) {
            throw new IllegalStateException("key(" + key + ") expect boolean with value(" + value + ") null");
        }
        return result;
    }

    /**
     * Follows the same flow as getObjectArray, but fills a primitive array. Each element is
     * unboxed, so a null element throws NullPointerException and an element of another type throws
     * ClassCastException.
     */
    public static boolean[] getBooleanArray(String key, HashMap<String, Value> results, boolean nullable) {
        Value value = results.remove(key);
        if(value == null) {
            if(nullable) {
                return null;
            } else {
                throw new IllegalStateException("key(" + key + ") expect array_long  with result null");
            }
        }
        if(value instanceof GenericValue) {
            List<Boolean> list = (List<Boolean>)((GenericValue)value).getValue();
            if (list != null) {
                boolean[] array = new boolean[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    array[i] = list.get(i);
                }
                return array;
            } else if(!nullable) {
                throw new IllegalStateException("key(" + key + ") expect array_long  with result null");
            } else {
                return null;
            }
        } else {
            throw new IllegalStateException("key(" + key + ") not ObjectValue value (" + value + ")");
        }
    }

    /**
     * Only an IntValue matches. A LongValue or DoubleValue under this key counts as absent, giving
     * 0 when nullable and an exception otherwise.
     */
    public static int getInt2(String key, HashMap<String, Value> results, boolean nullable) {
        Value value = results.remove(key);
        if (value instanceof IntValue) {
            return ((IntValue) value).getInt();
        } else if (!nullable) {
            throw new IllegalStateException("key(" + key + ") expect int with value(" + value + ") null");
        }
        return 0;
    }

    /**
     * Performs the same null check as extractBoolean, for IntValue.
     */
    private static Integer extractInt(String key, IntValue value, boolean nullable) {
        Integer result = value.getBoxedInt();
        if(result == null && !nullable) {
            throw new IllegalStateException("key(" + key + ") expect int with value(" + value + ") null");
        }
        return result;
    }

    /**
     * For example, a GenericValue holding [1, 2, 3] yields int[]{1, 2, 3}. An empty list yields a
     * zero-length array, not null.
     */
    public static int[] getIntArray(String key, HashMap<String, Value> results, boolean nullable) {
        Value value = results.remove(key);
        if(value == null) {
            if(nullable) {
                return null;
            } else {
                throw new IllegalStateException("key(" + key + ") expect array_int  with result null");
            }
        }
        if(value instanceof GenericValue) {
            List<Integer> list = (List<Integer>)((GenericValue)value).getValue();
            if(list != null) {
                int[] array = new int[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    array[i] = list.get(i);
                }
                return array;
            } else if(!nullable) {
                throw new IllegalStateException("key(" + key + ") expect array_int  with result null");
            } else {
                return null;
            }
        } else {
            throw new IllegalStateException("key(" + key + ") not ObjectValue value (" + value + ")");
        }
    }

    /**
     * Only a LongValue matches. An IntValue is not widened and is treated like a missing key.
     */
    public static long getLong2(String key, HashMap<String, Value> results, boolean nullable) {
        Value value = results.remove(key);
        if (value instanceof LongValue) {
            return ((LongValue) value).getLong();
        } else if (!nullable) {
            throw new IllegalStateException("key(" + key + ") expect long with value(" + value + ") null");
        }
        return 0L;
    }

    private static Long extractLong(String key, LongValue value, boolean nullable) {
        Long result = value.getBoxedLong();
        if(result == null && !nullable) {
            throw new IllegalStateException("key(" + key + ") expect long with value(" + value + ") null");
        }
        return result;
    }

    /**
     * The list elements must be Long instances. An Integer element throws ClassCastException when
     * it is unboxed.
     */
    public static long[] getLongArray(String key, HashMap<String, Value> results, boolean nullable) {
        Value value = results.remove(key);
        if (value == null) {
            if (nullable) {
                return null;
            } else {
                throw new IllegalStateException("key(" + key + ") expect array_long  with result null");
            }
        }
        if (value instanceof GenericValue) {
            List<Long> list = (List<Long>) ((GenericValue) value).getValue();
            if (list != null) {
                long[] array = new long[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    array[i] = list.get(i);
                }
                return array;
            } else if (!nullable) {
                throw new IllegalStateException("key(" + key + ") expect array_long  with result null");
            } else {
                return null;
            }
        } else {
            throw new IllegalStateException("key(" + key + ") not ObjectValue value (" + value + ")");
        }
    }

    /**
     * Only a FloatValue matches. A DoubleValue is treated like a missing key.
     */
    public static float getFloat2(String key, HashMap<String, Value> results, boolean nullable) {
        Value value = results.remove(key);
        if(value instanceof FloatValue) {
            return ((FloatValue)value).getFloat();
        } else if(!nullable) {
            throw new IllegalStateException("key(" + key + ") expect float with value(" + value + ") null");
        }
        return 0f;
    }

    private static Float extractFloat(String key, FloatValue value, boolean nullable) {
        Float result = value.getBoxedFloat();
        if(result == null && !nullable) {
            throw new IllegalStateException("key(" + key + ") expect float with value(" + value + ") null");
        }
        return result;
    }

    public static float[] getFloatArray(String key, HashMap<String, Value> results, boolean nullable) {
        Value value = results.remove(key);
        if(value == null) {
            if(nullable) {
                return null;
            } else {
                throw new IllegalStateException("key(" + key + ") expect array_float  with result null");
            }
        }
        if(value instanceof GenericValue) {
            List<Float> list = (List<Float>)((GenericValue)value).getValue();
            if(list != null) {
                float[] array = new float[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    array[i] = list.get(i);
                }
                return array;
            } else if(!nullable) {
                throw new IllegalStateException("key(" + key + ") expect array_float  with result null");
            } else {
                return null;
            }
        } else {
            throw new IllegalStateException("key(" + key + ") not ObjectValue value (" + value + ")");
        }
    }

    /**
     * Only a DoubleValue matches. The 0f fallback widens to 0.0.
     */
    public static double getDouble2(String key, HashMap<String, Value> results, boolean nullable) {
        Value value = results.remove(key);
        if(value instanceof DoubleValue) {
            return ((DoubleValue)value).getDouble();
        } else if(!nullable) {
            throw new IllegalStateException("key(" + key + ") expect double with value(" + value + ") null");
        }
        return 0f;
    }

    private static Double extractDouble(String key, DoubleValue value, boolean nullable) {
        Double result = value.getBoxedDouble();
        if(result == null && !nullable) {
            throw new IllegalStateException("key(" + key + ") expect double with value(" + value + ") null");
        }
        return result;
    }

    /**
     * The list elements must be Double instances. A Float or Integer element throws
     * ClassCastException when it is unboxed.
     */
    public static double[] getDoubleArray(String key, HashMap<String, Value> results, boolean nullable) {
        Value value = results.remove(key);
        if(value == null) {
            if(nullable) {
                return null;
            } else {
                throw new IllegalStateException("key(" + key + ") expect array_float  with result null");
            }
        }
        if(value instanceof GenericValue) {
            List<Double> list = (List<Double>)((GenericValue)value).getValue();
            if(list != null) {
                double[] array = new double[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    array[i] = list.get(i);
                }
                return array;
            } else if(!nullable) {
                throw new IllegalStateException("key(" + key + ") expect array_float  with result null");
            } else {
                return null;
            }
        } else {
            throw new IllegalStateException("key(" + key + ") not ObjectValue value (" + value + ")");
        }
    }

    // Generic values are returned as they are, primitive values in their boxed form.
    public static <T> T getObject(String key, HashMap<String, Value> results, boolean nullable) {
        // Unlike the scalar getters, a present entry of an unlisted Value subtype throws even when
        // nullable is true.
        Value value = results.remove(key);
        if(value == null) {
            if(nullable) {
                return null;
            } else {
                throw new IllegalStateException("key(" + key + ") expect object  with result null");
            }
        }
        if(value instanceof GenericValue) {
            Object object = ((GenericValue)value).getValue();
            if(object == null && !nullable) {
                throw new IllegalStateException("key(" + key + ") expect object  with result null");
            } else {
                // The cast to T is unchecked, so a wrong type shows up as a ClassCastException at
                // the caller's assignment, not here.
                return (T)object;
            }
        } else if(value instanceof BooleanValue) {
            // Each extract helper returns null for a null boxed value when nullable is true and
            // throws otherwise.
            return (T)extractBoolean(key, (BooleanValue)value, nullable);
        } else if(value instanceof IntValue) {
            return (T)extractInt(key, (IntValue)value, nullable);
        } else if(value instanceof LongValue) {
            return (T)extractLong(key, (LongValue)value, nullable);
        } else if(value instanceof FloatValue) {
            return (T)extractFloat(key, (FloatValue)value, nullable);
        } else if(value instanceof DoubleValue) {
            return (T)extractDouble(key, (DoubleValue)value, nullable);
        } else {
            throw new IllegalStateException("key(" + key + ") not ObjectValue value (" + value + ")");
        }
    }
}
