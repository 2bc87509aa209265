// AndroidRes: compiles Android resources with Debian's aapt v1 for a Maven/Robolectric build.
//  1. Copies res/ of every unzipped AAR (BUILDDIR/aar/<name>) to BUILDDIR/aar-res/<name>/res, fixing what
//     aapt v1 with an API 29 framework rejects (-vNN>29 dirs, unknown android: attrs and references,
//     <macro>, <id/>, fraction dimens, forward @id refs). Every change goes to BUILDDIR/aar-res/fixes.log.
//  2. Runs aapt over the app res plus all library res (app first = highest priority).
//  3. Writes an R.java for every library package (and for extra in-tree packages) from the merged R.txt.
// Usage: java AndroidRes.java BASEDIR BUILDDIR FRAMEWORK_APK [EXTRA_PKG,...]
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * All methods are static and share the framework, log and file fields. The fix methods
 * (expandMacros, fixValues, fixStyleable, fixXml, remove) append to log and name file in each
 * entry, so they only work once main has given log a list and fixLibrary has set file.
 */
public class AndroidRes {
    /**
     * tooNew compares every -vNN qualifier against this, so values-v30 is dropped and values-v29
     * is kept.
     */
    static final int MAX_API = 29;
    /**
     * Given to a renamed fwcompat_ attr that declares neither a format nor enum or flag children,
     * so aapt accepts any kind of value for it.
     */
    static final String DEFAULT_FORMAT = "reference|color|dimension|float|integer|boolean|string|fraction";
    /**
     * Group 1 is @ or ?, group 2 a star, group 3 the optional type and group 4 the name. For
     * example "?android:attr/colorAccent" gives ?, "", attr and colorAccent, while
     * "?android:colorAccent" leaves group 3 null.
     */
    static final Pattern FW_REF = Pattern.compile("([@?])(\\*?)android:(?:([a-z]+)/)?([\\w.]+)");
    static final Pattern MACRO_REF = Pattern.compile("@macro/(\\w+)");
    /**
     * Matches trimmed R.txt lines such as "int[] styleable Chip { ... }", which give kind int[],
     * type styleable, name Chip and the rest of the line as the value text.
     */
    static final Pattern R_LINE = Pattern.compile("(int(?:\\[\\])?) (\\w+) (\\w+) (.*)");

    /**
     * Filled once by loadFrameworkNames and read only through known; keys are resource types such
     * as attr or style.
     */
    static Map<String, Set<String>> framework = new HashMap<>(); // public framework names per type
    /**
     * main gives each library that is rebuilt a fresh list, and fixLibrary compares its size
     * before and after a file to tell whether that file changed.
     */
    static List<String> log;   // fixes of the library being processed
    /**
     * A path relative to the library's output res directory, such as values/values.xml, set by
     * fixLibrary before each document is fixed.
     */
    static String file;        // file being processed, for the log

    /**
     * The order matters: framework names are loaded first because every fix consults known,
     * libraries are fixed before aapt reads them, and R classes come last because they need the
     * merged R.txt that aapt writes.
     */
    public static void main(String[] args) throws Exception {
        // At least three arguments are required; a missing one ends in an
        // ArrayIndexOutOfBoundsException.
        Path base = Path.of(args[0]), build = Path.of(args[1]), fwApk = Path.of(args[2]);
        List<String> extras = new ArrayList<>();
        // "a.b, ,c.d" gives a.b and c.d: blank entries are skipped and the others are trimmed.
        for (String pkg : args.length > 3 ? args[3].split(",") : new String[0])
            if (!pkg.isBlank()) extras.add(pkg.trim());
        // gen receives both the app R.java that aapt writes through -J and the R classes that
        // writeR generates.
        Path out = build.resolve("aar-res"), gen = build.resolve("generated-sources/r");
        Files.createDirectories(out);
        loadFrameworkNames(fwApk, out.resolve("framework-names.txt"));

        List<String> fixes = new ArrayList<>();
        List<Path> aars = new ArrayList<>(), libs = new ArrayList<>(); // libs: the AARs with resources
        // Without an aar directory the list stays empty, and only aapt and the app R class remain
        // to run.
        if (Files.isDirectory(build.resolve("aar"))) aars = list(build.resolve("aar"));
        // Plain files next to the unzipped AARs are ignored.
        aars.removeIf(aar -> !Files.isDirectory(aar));
        for (Path aar : aars) {
            Path res = aar.resolve("res"), dst = out.resolve(aar.getFileName().toString());
            // An AAR without a res directory, or with an empty one, gets no -S entry, but the R
            // loop below still covers it because that loop walks aars rather than libs.
            if (!Files.isDirectory(res) || list(res).isEmpty()) continue;
            // The .done marker is created last, so an interrupted run leaves none; the next run
            // then deletes the partial output and fixes the library again, while a finished
            // library is reused as it is.
            if (!Files.exists(dst.resolve(".done"))) {
                deleteTree(dst);
                log = new ArrayList<>();
                fixLibrary(res, dst.resolve("res"));
                Files.write(dst.resolve("fixes.log"), log);
                Files.createFile(dst.resolve(".done"));
            }
            // Fixes are read back from each library's saved log, so the combined log lists every
            // library on every run, cached or not.
            fixes.add("== " + aar.getFileName());
            fixes.addAll(Files.readAllLines(dst.resolve("fixes.log")));
            libs.add(aar);
        }

        // -m creates package directories under the -J path, and --auto-add-overlay lets the later
        // -S directories add resources that the app res does not define, not only override them.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", fwApk.toString(), "-S", base.resolve("src/main/res").toString()));
        // Libraries follow the app res in the sorted order of their directory names, because list
        // sorts.
        for (Path lib : libs) cmd.addAll(List.of("-S", out.resolve(lib.getFileName() + "/res").toString()));
        Path assets = base.resolve("src/main/assets");
        // Assets are optional; without the directory no -A is passed.
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        // -F writes the packaged resources, and --output-text-symbols puts the merged R.txt into
        // out, where it is read after a successful run.
        cmd.addAll(List.of("-J", gen.toString(), "-F", build.resolve("resources.ap_").toString(),
                "--output-text-symbols", out.toString()));
        Files.createDirectories(gen);
        // The command is saved before the run so the failure message can point to it.
        Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).inheritIO().start();
        if (p.waitFor() != 0) {
            // The fixes are still written on failure so the changes that led to the error can be
            // looked up.
            Files.write(out.resolve("fixes.log"), fixes);
            System.err.println("aapt failed; command in " + out.resolve("aapt-command.txt"));
            System.exit(1);
        }

        // R classes: app symbols (with _fwcompat_ renamed), then one R per library package and extra package.
        Map<String, Map<String, String[]>> app = readRTxt(out.resolve("R.txt"));
        // The app manifest has to exist here, because a null package would fail when the path is
        // built on the next line.
        String appPkg = manifestPackage(base.resolve("src/main/AndroidManifest.xml"));
        Path appR = gen.resolve(appPkg.replace('.', '/') + "/R.java");
        // Styleable index names built from fwcompat_ attrs are changed to read _android_, matching
        // the names that readRTxt produced; for example Chip_fwcompat_foo becomes
        // Chip_android_foo.
        Files.writeString(appR, Files.readString(appR).replace("_fwcompat_", "_android_"));
        // TreeMaps keep packages, types and names sorted, so the generated R classes come out the
        // same on every run.
        Map<String, Map<String, Map<String, String[]>>> byPkg = new TreeMap<>();
        for (Path lib : aars) {
            Path rtxt = lib.resolve("R.txt");
            String pkg = manifestPackage(lib.resolve("AndroidManifest.xml"));
            // Skipped when there is no R.txt or it is empty, when there is no manifest, or when
            // the library shares the app's package, whose R.java aapt already wrote.
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0 || pkg == null || pkg.equals(appPkg)) continue;
            // Libraries with the same package share one map, so their symbols merge into a single
            // R class.
            Map<String, Map<String, String[]>> syms = byPkg.computeIfAbsent(pkg, k -> new TreeMap<>());
            readRTxt(rtxt).forEach((type, names) -> names.forEach((name, s) -> {
                // The value is taken from the merged table, so library fields carry the final ids
                // and not those in the library's own R.txt.
                String[] v = app.getOrDefault(type, Map.of()).get(name);
                if (v == null) {
                    // A symbol missing from the merged table gets 0 or an empty array initializer,
                    // so the generated class still compiles, and the gap is logged.
                    v = new String[] {s[0], s[0].equals("int") ? "0" : "{ }"};
                    fixes.add("R " + pkg + ": " + type + "/" + name + " not in merged table, set to " + v[1]);
                }
                syms.computeIfAbsent(type, k -> new TreeMap<>()).put(name, v);
            }));
        }
        // Counted before extras are added, so the summary can report library and extra classes
        // apart.
        int libRs = byPkg.size();
        // Every extra package receives the whole merged app table.
        for (String pkg : extras) byPkg.put(pkg, app);
        for (var e : byPkg.entrySet())
            writeR(gen, e.getKey(), e.getValue(), extras.contains(e.getKey()) ? "public static final" : "public static");
        // Written again here so the log also holds the R placeholder entries.
        Files.write(out.resolve("fixes.log"), fixes);
        System.out.printf("AndroidRes: %d resource dirs, %d library R classes, %d extra R classes%n",
                libs.size(), libRs, byPkg.size() - libRs);
    }

    // ---- framework names ----

    static void loadFrameworkNames(Path apk, Path cache) throws Exception {
        // The cache is rebuilt only when it is missing or older than the framework APK; otherwise
        // the saved names are used.
        if (!Files.exists(cache) || Files.getLastModifiedTime(cache).compareTo(Files.getLastModifiedTime(apk)) < 0) {
            Process p = new ProcessBuilder("aapt", "dump", "resources", apk.toString()).redirectErrorStream(true).start();
            // Matches dump lines that name an android:type/name entry with a hexadecimal flags
            // word; groups give the type, the name and the flags.
            Pattern spec = Pattern.compile("spec resource 0x\\w+ android:(\\w+)/(\\S+): flags=0x(\\w+)");
            List<String> names = new ArrayList<>();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                for (String line; (line = r.readLine()) != null; ) {
                    Matcher m = spec.matcher(line);
                    if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0) // public only
                        names.add(m.group(1) + "/" + m.group(2));
                }
            }
            // An empty list counts as a failure as well, so no empty cache gets written that would
            // make every framework name unknown.
            if (p.waitFor() != 0 || names.isEmpty()) throw new IllegalStateException("aapt dump resources " + apk + " failed");
            Files.write(cache, names);
        }
        // Each cache line is "type/name" and is split at its first slash; a line without a slash
        // would make substring throw.
        for (String line : Files.readAllLines(cache)) {
            int i = line.indexOf('/');
            framework.computeIfAbsent(line.substring(0, i), k -> new HashSet<>()).add(line.substring(i + 1));
        }
    }

    static boolean known(String type, String name) {
        // Also false for a type with no entries at all.
        return framework.getOrDefault(type, Set.of()).contains(name);
    }

    /** Returns the first reference in value to a framework resource unknown to the API level, or null. */
    static String unknownRef(String value) {
        // "@android:drawable/x" is checked as type drawable, "?android:foo" as attr and
        // "@android:Theme.Foo" as style; the first unknown match is returned as written, for
        // example "?android:attr/foo".
        Matcher m = FW_REF.matcher(value);
        while (m.find()) {
            String type = m.group(3) != null ? m.group(3) : m.group(1).equals("?") ? "attr" : "style";
            // A starred reference such as "@*android:string/x" is never reported.
            if (m.group(2).isEmpty() && !known(type, m.group(4))) return m.group();
        }
        return null;
    }

    // ---- resource fixing ----

    static void fixLibrary(Path src, Path dst) throws Exception {
        // Insertion order follows the sorted listing, so files are fixed and logged in a fixed
        // order, and the first file to declare an unknown framework attr is the same on every run.
        Map<Path, Document> docs = new LinkedHashMap<>();
        // The source path of each parsed file, so an unchanged file can be copied byte for byte
        // instead of written back from the DOM.
        Map<Path, Path> sources = new HashMap<>();
        // Macros from all values directories are gathered in a first pass, before any file is
        // fixed, so a layout can use a macro defined in a values file; a later definition of the
        // same name replaces an earlier one.
        Map<String, String> macros = new HashMap<>();
        for (Path dir : list(src)) {
            String d = dir.getFileName().toString();
            if (tooNew(d)) { log.add(d + "/: dropped directory (API > " + MAX_API + ")"); continue; }
            for (Path f : list(dir)) {
                Path target = dst.resolve(d).resolve(f.getFileName().toString());
                Files.createDirectories(target.getParent());
                // Non-XML files and everything under raw directories are copied untouched and
                // never parsed.
                if (!f.toString().endsWith(".xml") || d.startsWith("raw")) { Files.copy(f, target); continue; }
                Document doc = parse(f);
                docs.put(target, doc);
                sources.put(target, f);
                // Only top-level macro elements of values files count as definitions.
                if (d.startsWith("values"))
                    for (Element e : children(doc.getDocumentElement()))
                        if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent().trim());
            }
        }
        // Shared by every file of one library, so only the first declaration of each unknown
        // framework attr keeps a format.
        Set<String> fwAttrs = new HashSet<>(); // fwcompat_ attrs already defined with a format
        for (var e : docs.entrySet()) {
            Path target = e.getKey();
            file = dst.relativize(target).toString();
            Element root = e.getValue().getDocumentElement();
            // If the log has not grown after the fixes, the file was left unchanged.
            int before = log.size();
            // Macros are expanded before the other fixes so that references coming from an
            // expansion are checked too.
            expandMacros(root, macros);
            // The choice follows the name of the parent directory: values, values-night and the
            // like go to fixValues, all others to fixXml.
            if (target.getParent().getFileName().toString().startsWith("values")) fixValues(root, fwAttrs);
            else fixXml(root);
            if (log.size() == before) Files.copy(sources.get(target), target); // unchanged: keep as is
            else write(e.getValue(), target);
        }
    }

    /**
     * "values-night-v30" splits into values, night and v30, and 30 above the limit drops it;
     * "drawable-v24" and a qualifier such as "v" without digits are kept.
     */
    static boolean tooNew(String dir) {
        for (String q : dir.split("-"))
            if (q.matches("v\\d+") && Integer.parseInt(q.substring(1)) > MAX_API) return true;
        return false;
    }

    static void expandMacros(Node n, Map<String, String> macros) {
        if (n instanceof Text || n instanceof Attr) {
            String v = n.getNodeValue(), old = v;
            // Up to ten rounds resolve nested macros: if a is "@macro/b" and b is "@color/x",
            // round one gives "@macro/b" and round two "@color/x". An unknown name stays as
            // written, and a cycle stops after ten rounds.
            for (int i = 0; i < 10 && v.contains("@macro/"); i++) // macros may refer to macros
                v = MACRO_REF.matcher(v).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            if (!v.equals(old)) { n.setNodeValue(v); log.add(file + ": " + old.trim() + " -> " + v.trim()); }
        }
        NamedNodeMap attrs = n.getAttributes();
        // getAttributes is null for non-element nodes, so only elements recurse into their
        // attributes.
        for (int i = 0; attrs != null && i < attrs.getLength(); i++) expandMacros(attrs.item(i), macros);
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) expandMacros(c, macros);
    }

    static void fixValues(Element root, Set<String> fwAttrs) {
        // children returns a copied list, so removing or replacing elements inside the loop does
        // not upset the iteration.
        for (Element e : children(root)) {
            String tag = e.getTagName(), name = e.getAttribute("name");
            // The definitions are no longer needed once expandMacros has put their bodies in
            // place.
            if (tag.equals("macro")) { remove(e, "macro " + name); continue; }
            // Only an empty <id name="x"/> is rewritten; the returned new element receives the
            // type, since the old one is no longer in the tree.
            if (tag.equals("id") && e.getTextContent().isBlank()) {
                rename(e, "item").setAttribute("type", "id");
                log.add(file + ": <id name=\"" + name + "\"/> -> <item type=\"id\">");
            } else if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
                rename(e, "item").setAttribute("type", "dimen");
                log.add(file + ": fraction dimen " + name + " -> <item type=\"dimen\">");
            } else if (tag.equals("declare-styleable")) {
                fixStyleable(e, fwAttrs);
            } else if (tag.equals("style")) {
                String parent = e.getAttribute("parent");
                // A bare "android:Theme.Foo" is turned into "@android:style/Theme.Foo" only for
                // the check and the log; the attribute itself keeps its text unless it is removed.
                // An empty parent matches nothing and stays.
                if (parent.startsWith("android:")) parent = "@android:style/" + parent.substring(8);
                if (unknownRef(parent) != null) {
                    e.removeAttribute("parent");
                    log.add(file + ": style " + name + ": dropped parent " + parent);
                }
                for (Element item : children(e)) {
                    // An item that names an unknown framework attr is dropped for its name alone;
                    // otherwise it is dropped only if its value refers to an unknown framework
                    // resource.
                    String n = item.getAttribute("name"), bad = unknownRef(item.getTextContent());
                    if (n.startsWith("android:") && !known("attr", n.substring(8))) remove(item, "style " + name + " item " + n);
                    else if (bad != null) remove(item, "style " + name + " item " + n + " (refers to " + bad + ")");
                }
            } else if (unknownRef(e.getTextContent()) != null) {
                remove(e, tag + " " + name + " (refers to " + unknownRef(e.getTextContent()) + ")");
            }
        }
    }

    static void fixStyleable(Element styleable, Set<String> fwAttrs) {
        String sname = styleable.getAttribute("name");
        // Per styleable: the first attr of a name is kept and later ones are removed.
        Set<String> seen = new HashSet<>();
        for (Element a : children(styleable)) {
            String n = a.getAttribute("name");
            // Children that are not attr elements are skipped, so they are neither deduplicated
            // nor renamed.
            if (!a.getTagName().equals("attr")) continue;
            if (!seen.add(n)) { remove(a, "duplicate attr " + n + " in styleable " + sname); continue; }
            if (!n.startsWith("android:")) continue;
            String x = n.substring(8);
            // A known framework attr keeps only its name; a redefined format or enum and flag
            // values are stripped, so the styleable just references the framework attr.
            if (known("attr", x)) {
                if (a.hasAttribute("format") || a.hasChildNodes()) {
                    a.removeAttribute("format");
                    while (a.hasChildNodes()) a.removeChild(a.getFirstChild());
                    log.add(file + ": styleable " + sname + ": removed format/values of framework attr " + n);
                }
            } else {
                // The name becomes a library-local attr; readRTxt and main later turn _fwcompat_
                // into _android_ in the styleable index names, so "android:foo" in styleable Bar
                // ends up as Bar_android_foo.
                a.setAttribute("name", "fwcompat_" + x);
                if (!fwAttrs.add(x)) { // defined once per library; later uses only refer to it
                    a.removeAttribute("format");
                    while (a.hasChildNodes()) a.removeChild(a.getFirstChild());
                } else if (!a.hasAttribute("format") && !a.hasChildNodes()) {
                    a.setAttribute("format", DEFAULT_FORMAT);
                }
                log.add(file + ": styleable " + sname + ": unknown framework attr " + n + " -> fwcompat_" + x);
            }
        }
    }

    /** Non-values XML (layouts, drawables, colors, ...): drop unknown android: attributes and references. */
    static void fixXml(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        // Runs backwards because removing an attribute shifts the live map's indices, which a
        // forward loop would trip over, skipping an attribute.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            String n = a.getName(), v = a.getValue(), bad = unknownRef(v);
            // Only one rule applies to each attribute: an unknown attribute name first, then an
            // unknown reference in the value, then the id rewrite.
            if (n.startsWith("android:") && !known("attr", n.substring(8))) {
                e.removeAttributeNode(a);
                log.add(file + ": <" + e.getTagName() + ">: dropped unknown attribute " + n);
            } else if (bad != null) {
                e.removeAttributeNode(a);
                log.add(file + ": <" + e.getTagName() + ">: dropped " + n + "=\"" + v + "\" (unknown " + bad + ")");
            } else if (v.startsWith("@id/") && !v.contains(":")) { // aapt v1 does not create forward-referenced ids
                a.setValue("@+id/" + v.substring(4));
                log.add(file + ": " + v + " -> @+id/" + v.substring(4));
            }
        }
        // Recursing over a copied child list covers every element of the tree.
        for (Element c : children(e)) fixXml(c);
    }

    // ---- XML helpers ----

    static List<Element> children(Element e) {
        // A snapshot rather than the live child list, so callers may remove or replace children
        // while they iterate.
        List<Element> list = new ArrayList<>();
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
            if (c instanceof Element) list.add((Element) c);
        return list;
    }

    static void remove(Element e, String what) {
        Node prev = e.getPreviousSibling();
        // The blank text before the element goes too, so removals leave no empty lines behind in
        // the output.
        if (prev instanceof Text && prev.getNodeValue().isBlank()) prev.getParentNode().removeChild(prev);
        e.getParentNode().removeChild(e);
        log.add(file + ": dropped " + what);
    }

    static Element rename(Element e, String tag) {
        // A new element is built because a DOM element cannot change its tag; attributes are
        // copied by qualified name, matching the non-namespace parse.
        Element n = e.getOwnerDocument().createElement(tag);
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) n.setAttribute(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
        while (e.hasChildNodes()) n.appendChild(e.getFirstChild());
        // The old element leaves the tree, so callers have to use the returned one.
        e.getParentNode().replaceChild(n, e);
        return n;
    }

    static Document parse(Path f) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance(); // not namespace aware: prefixes stay as written
        return dbf.newDocumentBuilder().parse(f.toFile());
    }

    static void write(Document doc, Path f) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        // With standalone set, the XML declaration is written without a standalone="no" part.
        doc.setXmlStandalone(true);
        t.transform(new DOMSource(doc), new StreamResult(f.toFile()));
    }

    static String manifestPackage(Path manifest) throws Exception {
        // Null when the manifest is missing; a manifest without a package attribute gives the
        // empty string.
        return Files.exists(manifest) ? parse(manifest).getDocumentElement().getAttribute("package") : null;
    }

    // ---- R classes ----

    /** type -> name -> {kind, value}; styleable names from fwcompat attrs are renamed to _android_. */
    static Map<String, Map<String, String[]>> readRTxt(Path f) throws IOException {
        // Lines that do not match are skipped, and a repeated type and name keeps the last value.
        Map<String, Map<String, String[]>> syms = new TreeMap<>();
        for (String line : Files.readAllLines(f)) {
            Matcher m = R_LINE.matcher(line.trim());
            if (m.matches())
                syms.computeIfAbsent(m.group(2), k -> new TreeMap<>())
                    .put(m.group(3).replace("_fwcompat_", "_android_"), new String[] {m.group(1), m.group(4)});
        }
        return syms;
    }

    static void writeR(Path gen, String pkg, Map<String, Map<String, String[]>> syms, String mods) throws IOException {
        StringBuilder sb = new StringBuilder("/* Generated by build-tools/AndroidRes.java. */\npackage " + pkg + ";\n\n");
        sb.append("public final class R {\n    private R() {}\n");
        // One nested class per type, in sorted order, each with a private constructor so neither R
        // nor its nested classes can be created.
        for (var type : syms.entrySet()) {
            sb.append("\n    public static final class ").append(type.getKey()).append(" {\n        private ")
              .append(type.getKey()).append("() {}\n");
            // The value text from R.txt is emitted as written, so an int[] entry's braced list
            // serves as the array initializer, for example "public static int[] Chip = { ... };".
            for (var s : type.getValue().entrySet())
                sb.append("        ").append(mods).append(' ').append(s.getValue()[0]).append(' ').append(s.getKey())
                  .append(" = ").append(s.getValue()[1]).append(";\n");
            sb.append("    }\n");
        }
        Path f = gen.resolve(pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.append("}\n").toString());
    }

    // ---- file helpers ----

    static List<Path> list(Path dir) throws IOException {
        // Sorted so the order of fixing, of the -S arguments and of the logs is the same on every
        // run.
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
    }

    static void deleteTree(Path dir) throws IOException {
        // A missing directory is not an error.
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order lists children before their parents, so each directory is already
            // empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
