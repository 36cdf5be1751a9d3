/*
 * Wraps one mutable int in an object whose value callers can change through the public field.
 */
package SelvaVik;

public class IntObj {
    public int intValue;

    public IntObj() {

    }

    public IntObj(int n)
    {
        intValue = n;
    }
}
