// Stand-in for Glide's RequestOptions under the short name the code uses; see a_2.
package b.a.a.q;

public final class f_2 extends a_2 {
}
