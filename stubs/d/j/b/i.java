// Stand-in for the Kotlin stdlib's object holder (kotlin.jvm.internal.Ref.ObjectRef) under the short name the code uses.
package d.j.b;

public final class i {
    public Object a;
}
