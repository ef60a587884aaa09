/*
 * Generates Java data-binding classes for layouts that declare no variables, working from layout
 * XML that is already in processed form. main parses each layout and keeps those whose root tag
 * marks them as processed. collect then walks each tree into Field records, which fix each view's
 * slot in the bindings array. If neither half of a layout's binding is checked in, baseClass and
 * implClass emit both from the XML. If one half exists, fromBase or fromImpl rereads it so that
 * the generated half's constructor order and types line up with it. main then writes the shared
 * BR, DataBindingComponent and DataBinderMapperImpl stubs.
 */
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * Build step run by exec-maven-plugin (`java BindingGen.java ...`), doing what AGP's data-binding compiler does for
 * layouts without variables: for every layout in processed form (root tagged "layout/<name>_0") it writes the
 * binding classes the sources lack (XBinding and XBindingImpl), plus com.talnolia.BR,
 * androidx.databinding.DataBinderMapperImpl and androidx.databinding.DataBindingComponent.
 * A half that the sources already hold is matched: its constructor or its casts give the order of the other half.
 *
 * args: layoutDir sourceDir outDir appPackage
 */
public class BindingGen {
    /**
     * Namespace of android:id and android:tag. The parser is namespace-aware, so these attributes
     * are looked up by this URI, not by the android: prefix.
     */
    static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /**
     * name is the Java field name and type is the class written in both halves. index is the
     * view's slot in the Object[] that mapBindings fills. id is the resource name without "@+id/",
     * or null for a root with no id. include is the included binding layout's name, or null.
     */
    record Field(String name, String type, int index, String id, String include) {}

    public static void main(String[] args) throws Exception {
        // Arguments by position: processed layout folder, source root searched for checked-in
        // halves, output root, app package. Fewer than four arguments throws
        // ArrayIndexOutOfBoundsException.
        Path layouts = Paths.get(args[0]), src = Paths.get(args[1]), out = Paths.get(args[2]);
        String pkg = args[3];
        // Checked-in halves are looked for under the package path, so package a.b gives
        // <src>/a/b/databinding.
        Path bindingSrc = src.resolve(pkg.replace('.', '/')).resolve("databinding");
        Path bindingOut = out.resolve(pkg.replace('.', '/')).resolve("databinding");
        // This also creates <out>/<package path>, which the BR write further down relies on.
        Files.createDirectories(bindingOut);
        // The TreeMap keeps layouts in name order. Its key set is the set of binding layouts that
        // collect checks each include against.
        Map<String, Element> roots = new TreeMap<>();
        try (Stream<Path> s = Files.list(layouts)) {
            // Files.list is not recursive, so only layout files directly in the folder are read.
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String name = f.getFileName().toString().replace(".xml", "");
                var dbf = DocumentBuilderFactory.newInstance();
                dbf.setNamespaceAware(true);
                Element root = dbf.newDocumentBuilder().parse(f.toFile()).getDocumentElement();
                // Only processed layouts qualify: activity_main.xml needs a root android:tag of
                // exactly "layout/activity_main_0". Any other file is ignored and gets no binding.
                if (("layout/" + name + "_0").equals(root.getAttributeNS(ANDROID, "tag"))) roots.put(name, root);
            }
        }
        for (Map.Entry<String, Element> e : roots.entrySet()) {
            String layout = e.getKey(), cls = className(layout);
            List<Field> fields = new ArrayList<>();
            // Fields are filled in document order, so each Field's index equals its slot.
            collect(e.getValue(), true, fields, roots.keySet());
            // A root without an id stays out of the public fields and becomes the Impl's private
            // mboundView0. A root with an id keeps slot 0 as an ordinary public field, and root is
            // then null.
            Field root = fields.get(0).id() == null ? fields.remove(0) : null;
            // Name order sets the base class's field and constructor order. The slot travels in
            // index, so sorting does not change which bindings element a field reads.
            fields.sort(Comparator.comparing(Field::name));
            Path base = bindingSrc.resolve(cls + "Binding.java"), impl = bindingSrc.resolve(cls + "BindingImpl.java");
            // When both halves are checked in, nothing is generated for this layout.
            if (Files.exists(base) && Files.exists(impl)) continue;
            // When only one half is checked in, that half dictates field order and types, so the
            // generated half's super call or constructor matches it. Views in the XML that the
            // checked-in half does not mention are dropped.
            if (Files.exists(base)) fields = fromBase(Files.readString(base), fields, layout);
            else if (Files.exists(impl)) fields = fromImpl(Files.readString(impl), fields, layout);
            // Each half is written only when the sources lack it, so a checked-in class is never
            // emitted a second time.
            if (!Files.exists(base)) Files.writeString(bindingOut.resolve(cls + "Binding.java"), baseClass(pkg, layout, cls, fields));
            if (!Files.exists(impl)) Files.writeString(bindingOut.resolve(cls + "BindingImpl.java"), implClass(pkg, cls, fields, root));
        }
        // BR is written on every run, and _all is the only id it declares.
        Files.writeString(out.resolve(pkg.replace('.', '/')).resolve("BR.java"),
                "package " + pkg + ";\n\npublic class BR {\n  public static int _all = 0;\n}\n");
        Path adb = out.resolve("androidx/databinding");
        Files.createDirectories(adb);
        // An empty interface, enough for code that names
        // androidx.databinding.DataBindingComponent, such as the generated Impl's public
        // constructor.
        Files.writeString(adb.resolve("DataBindingComponent.java"),
                "package androidx.databinding;\n\npublic interface DataBindingComponent {\n}\n");
        // The androidx-package mapper does nothing but register the app package's
        // DataBinderMapperImpl through addMapper.
        Files.writeString(adb.resolve("DataBinderMapperImpl.java"),
                "package androidx.databinding;\n\npublic class DataBinderMapperImpl extends MergedDataBinderMapper {\n"
                + "  DataBinderMapperImpl() {\n    addMapper(new " + pkg + ".DataBinderMapperImpl());\n  }\n}\n");
    }

    /** Document order: the root is slot 0, then every view with an id of this app (includes by their own id). */
    static void collect(Element el, boolean isRoot, List<Field> fields, Set<String> bindingLayouts) {
        // This is an empty string when the element has no android:id, and the checks below treat
        // that as no id.
        String id = el.getAttributeNS(ANDROID, "id");
        String include = null;
        if (el.getTagName().equals("include")) {
            // Strips the prefix, so "@layout/view_header" gives "view_header". An include of a
            // layout outside the binding set keeps include null and is typed as a plain View.
            String l = el.getAttribute("layout").replace("@layout/", "");
            if (bindingLayouts.contains(l)) include = l;
        }
        // Only "@+id/" and "@id/" ids count, so "@android:id/..." views get no slot, while the
        // root always gets one. Children are visited either way.
        if (isRoot || id.startsWith("@+id/") || id.startsWith("@id/")) {
            // Keeps the part after the slash: "@+id/tv_title" gives the id tv_title and the field
            // name tvTitle.
            String rid = id.isEmpty() ? null : id.substring(id.indexOf('/') + 1);
            String type = include != null ? className(include) + "Binding" : viewType(el.getTagName());
            // index is the list size before the add, so slots run 0, 1, 2 and so on in depth-first
            // pre-order.
            fields.add(new Field(rid == null ? "mboundView0" : camel(rid), type, fields.size(), rid, include));
        }
        for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element c) collect(c, false, fields, bindingLayouts);
    }

    /**
     * A dotted tag is taken as written. Otherwise a tag maps by name, so "TextView" gives
     * android.widget.TextView and an include of a non-binding layout gives android.view.View.
     */
    static String viewType(String tag) {
        if (tag.contains(".")) return tag;
        if (tag.equals("View") || tag.equals("ViewGroup") || tag.equals("ViewStub") || tag.equals("include")) return "android.view." + (tag.equals("include") ? "View" : tag);
        if (tag.equals("WebView")) return "android.webkit.WebView";
        return "android.widget." + tag;
    }

    /**
     * Splits on underscores, drops empty pieces and capitalises each piece, so
     * "activity_dashboard" and "activity__dashboard" both give ActivityDashboard.
     */
    static String className(String layout) {
        return Arrays.stream(layout.split("_")).filter(p -> !p.isEmpty())
                .map(p -> Character.toUpperCase(p.charAt(0)) + p.substring(1)).collect(Collectors.joining());
    }

    /**
     * Works like className but lowers the first letter, so "rv_filter" gives rvFilter.
     */
    static String camel(String id) {
        String c = className(id);
        return Character.toLowerCase(c.charAt(0)) + c.substring(1);
    }

    /**
     * Throws instead of returning null. A checked-in half that names a view the XML no longer has
     * therefore stops the build, and the message gives the layout's name.
     */
    static Field byName(List<Field> fields, String name, String layout) {
        return fields.stream().filter(f -> f.name().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalStateException(layout + ".xml has no view for binding field " + name));
    }

    /** The checked-in base gives the order and types of the constructor's parameters. */
    static List<Field> fromBase(String java, List<Field> fields, String layout) {
        // Captures everything between _localFieldCount and the first ")" that is followed by "{",
        // which is the view parameter list of the checked-in constructor.
        Matcher ctor = Pattern.compile("(?s)protected \\w+Binding\\(Object _bindingComponent, View _root, int _localFieldCount(.*?)\\)\\s*\\{").matcher(java);
        if (!ctor.find()) throw new IllegalStateException("no constructor in binding of " + layout);
        List<Field> res = new ArrayList<>();
        // Each ", Type name" pair is one parameter, read in declaration order.
        Matcher p = Pattern.compile(",\\s*([\\w.]+)\\s+(\\w+)").matcher(ctor.group(1));
        while (p.find()) {
            Field f = byName(fields, p.group(2), layout);
            // Simple types are resolved through the file's imports, while include binding types
            // are kept as written because they live in the same package. Slot, id and include
            // still come from the XML through byName.
            String type = p.group(1).contains(".") || f.include() != null ? p.group(1) : qualify(java, p.group(1));
            res.add(new Field(f.name(), type, f.index(), f.id(), f.include()));
        }
        return res;
    }

    static String qualify(String java, String simple) {
        Matcher m = Pattern.compile("import ([\\w.]+\\." + simple + ");").matcher(java);
        if (m.find()) return m.group(1);
        // Without a matching import, View falls back to android.view.View and any other simple
        // name is returned unchanged.
        return simple.equals("View") ? "android.view.View" : simple;
    }

    /** The checked-in Impl gives the slots and the order of its casts. */
    static List<Field> fromImpl(String java, List<Field> fields, String layout) {
        Map<Integer, String> slots = new HashMap<>();
        // Maps slot number to id name, read from the checked-in static initializer.
        Matcher m = Pattern.compile("sViewsWithIds\\.put\\(R\\.id\\.(\\w+), (\\d+)\\)").matcher(java);
        while (m.find()) slots.put(Integer.parseInt(m.group(2)), m.group(1));
        List<Field> res = new ArrayList<>();
        // The search starts at the super call and needs each cast to end at a comma or a closing
        // parenthesis. Constructor arguments therefore match, but statements such as
        // this.mboundView0 = (...) bindings[0]; do not.
        Matcher c = Pattern.compile("\\(([\\w.]+)\\) bindings\\[(\\d+)\\]\\s*\\n?\\s*(?=,|\\))").matcher(java.substring(java.indexOf("super(")));
        while (c.find()) {
            String id = slots.get(Integer.parseInt(c.group(2)));
            // Slots with no sViewsWithIds entry are skipped, for example bindings[0] for a root
            // that has no id entry.
            if (id == null) continue;
            // The order of casts in the super call is the base constructor's parameter order, and
            // the result keeps that order.
            res.add(new Field(camel(id), c.group(1), Integer.parseInt(c.group(2)), id, null));
        }
        return res;
    }

    /**
     * Generates the abstract half: one public final field per Field, and a constructor taking them
     * in list order after the three ViewDataBinding arguments. Its inflate and bind factories all
     * pass this layout's R.layout id to ViewDataBinding.
     */
    static String baseClass(String pkg, String layout, String cls, List<Field> fields) {
        StringBuilder b = new StringBuilder("package " + pkg + ".databinding;\n\n"
                + "import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n\n"
                + "import androidx.annotation.NonNull;\nimport androidx.annotation.Nullable;\nimport androidx.databinding.ViewDataBinding;\n\n"
                + "/**\n * View references for " + layout + "; this binding has no bound variables.\n */\n"
                + "public abstract class " + cls + "Binding extends ViewDataBinding {\n");
        for (Field f : fields) b.append("    @NonNull\n    public final ").append(f.type()).append(' ').append(f.name()).append(";\n");
        b.append("\n    protected ").append(cls).append("Binding(Object _bindingComponent, View _root, int _localFieldCount\n");
        for (Field f : fields) b.append("        , ").append(f.type()).append(' ').append(f.name()).append('\n');
        // _localFieldCount is passed straight through, and the generated Impl passes 0 because
        // there are no observable variables.
        b.append("    ) {\n        super(_bindingComponent, _root, _localFieldCount);\n");
        for (Field f : fields) b.append("        this.").append(f.name()).append(" = ").append(f.name()).append(";\n");
        // R is fully qualified because the generated imports do not include the app's R.
        String r = pkg + ".R.layout." + layout, t = cls + "Binding";
        b.append("    }\n\n"
                + "    @NonNull\n    public static " + t + " inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {\n"
                + "        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());\n    }\n"
                + "    @NonNull\n    @Deprecated\n    public static " + t + " inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {\n"
                + "        return ViewDataBinding.<" + t + ">inflateInternal(inflater, " + r + ", root, attachToRoot, component);\n    }\n"
                + "    @NonNull\n    public static " + t + " inflate(@NonNull LayoutInflater inflater) {\n"
                + "        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());\n    }\n"
                + "    @NonNull\n    @Deprecated\n    public static " + t + " inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {\n"
                + "        return ViewDataBinding.<" + t + ">inflateInternal(inflater, " + r + ", null, false, component);\n    }\n"
                + "    @NonNull\n    public static " + t + " bind(@NonNull View view) {\n"
                + "        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());\n    }\n"
                + "    @NonNull\n    @Deprecated\n    public static " + t + " bind(@NonNull View view, @Nullable Object component) {\n"
                + "        return (" + t + ")bind(component, view, " + r + ");\n    }\n}\n");
        return b.toString();
    }

    /**
     * Generates the concrete half. Its super call must list the views in the base constructor's
     * order, so it follows list order, while the static id map and the slot count follow index.
     */
    static String implClass(String pkg, String cls, List<Field> fields, Field root) {
        StringBuilder b = new StringBuilder("package " + pkg + ".databinding;\n\n"
                + "import android.view.View;\n\nimport androidx.annotation.NonNull;\nimport androidx.annotation.Nullable;\n\n"
                + "import " + pkg + ".R;\n\n"
                + "public class " + cls + "BindingImpl extends " + cls + "Binding  {\n\n"
                + "    @Nullable\n    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;\n"
                + "    @Nullable\n    private static final android.util.SparseIntArray sViewsWithIds;\n    static {\n"
                + "        sViewsWithIds = new android.util.SparseIntArray();\n");
        // slots is the bindings array size mapBindings allocates: the highest index plus one, and
        // at least 1 for the root. For example, indices 1, 2 and 4 give 5.
        int slots = 1;
        for (Field f : fields.stream().sorted(Comparator.comparingInt(Field::index)).collect(Collectors.toList())) {
            // mapBindings places slot 0, the root, itself, so only indices above 0 get an id
            // entry.
            if (f.index() > 0) b.append("        sViewsWithIds.put(R.id.").append(f.id()).append(", ").append(f.index()).append(");\n");
            slots = Math.max(slots, f.index() + 1);
        }
        b.append("    }\n");
        // The root is kept, privately as mboundView0, only when it has no id.
        if (root != null) b.append("    @NonNull\n    private final ").append(root.type()).append(" mboundView0;\n");
        b.append("\n    public " + cls + "BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {\n"
                + "        this(bindingComponent, root, mapBindings(bindingComponent, root, " + slots + ", sIncludes, sViewsWithIds));\n    }\n"
                + "    private " + cls + "BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {\n"
                + "        super(bindingComponent, root, 0\n");
        for (Field f : fields) {
            // Each argument reads its own slot, so argument order and slot order stay independent.
            String v = "bindings[" + f.index() + "]";
            // an <include>'s root carries the include's id; its own binding is made from that view
            if (f.include() != null) b.append("            , ").append(v).append(" != null ? ").append(f.type()).append(".bind((View) ").append(v).append(") : null\n");
            else b.append("            , (").append(f.type()).append(") ").append(v).append('\n');
        }
        b.append("            );\n");
        // The processed "layout/..._0" tag is cleared once mapping has used it.
        if (root != null) b.append("        this.mboundView0 = (").append(root.type()).append(") bindings[0];\n        this.mboundView0.setTag(null);\n");
        // mDirtyFlags starts with all bits set, but its initializer runs right after super()
        // returns. The invalidateAll call at the end of the constructor therefore leaves it at 1,
        // and executeBindings only clears it. setVariable returns true for any id.
        b.append("        setRootTag(root);\n        invalidateAll();\n    }\n\n"
                + "    @Override\n    public void invalidateAll() {\n        synchronized(this) {\n            mDirtyFlags = 0x1L;\n        }\n        requestRebind();\n    }\n\n"
                + "    @Override\n    public boolean hasPendingBindings() {\n        synchronized(this) {\n            return mDirtyFlags != 0;\n        }\n    }\n\n"
                + "    @Override\n    public boolean setVariable(int variableId, @Nullable Object variable)  {\n        return true;\n    }\n\n"
                + "    @Override\n    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {\n        return false;\n    }\n\n"
                + "    @Override\n    protected void executeBindings() {\n        synchronized(this) {\n            mDirtyFlags = 0;\n        }\n    }\n"
                + "    private long mDirtyFlags = 0xffffffffffffffffL;\n}\n");
        return b.toString();
    }
}
