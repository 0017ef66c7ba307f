package d.k.a;

/** Stand-in for the support library's FragmentManager type, under its shrunk name. */
public abstract class i {
}
