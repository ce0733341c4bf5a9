/*
 * Runs as a fixed chain of steps, each feeding the next. Each AAR listed in aars.txt is unpacked,
 * with its classes going into the class folder and its res, R.txt and manifest into a numbered
 * folder, and writePublic then turns the checked-in R tables into a public.xml that pins their
 * ids. aapt builds resources.ap_ and R sources for the app and every library package, javac
 * compiles them, and last the test properties are written to point at the manifest and
 * resources.ap_.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step (generate-sources): unpacks every AAR that Maven resolved (classes into target/classes,
 * res/ for aapt), pins the ids of the first commit's R tables in a public.xml, runs aapt to make
 * R for the app and each library package and compiles it, and writes Robolectric's test_config.properties.
 * Usage: java build/Prepare.java <basedir> <buildDir>
 */
public class Prepare {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * writePublic reads these in order; a type and name found in two tables is pinned from the
     * first one read.
     */
    static final String[] R_TABLES = {
            "src/main/java/com/seltavex/apollo/R.java", "src/main/java/com/seltavex/apollo/R.2.java",
            "src/main/java/com/seltavex/apollo/R$color.java", "src/main/java/com/seltavex/apollo/R$dimen.java",
            "src/main/java/com/seltavex/apollo/R$id.java", "src/main/java/com/seltavex/apollo/R$integer.java",
            "src/main/java/com/seltavex/apollo/R$string.java",
            "src/main/java/android/support/v7/appcompat/R$layout.java",
            "src/main/java/android/support/v7/appcompat/R$string.java"};

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath(), build = Paths.get(args[1]).toAbsolutePath();
        Path classes = build.resolve("classes"), aarDir = build.resolve("aar");
        Files.createDirectories(classes);
        List<Path> resDirs = new ArrayList<>();
        resDirs.add(base.resolve("src/main/res"));
        // Sorted and without duplicates, so --extra-packages names each package once.
        Set<String> packages = new TreeSet<>();
        String list = new String(Files.readAllBytes(build.resolve("aars.txt"))).trim();
        int n = 0;
        for (String aar : list.split(File.pathSeparator)) {
            // The counter keeps folders apart when two AARs share a file name, e.g. 0-lib.aar and
            // 1-lib.aar.
            Path out = aarDir.resolve(n++ + "-" + Paths.get(aar).getFileName());
            unpackAar(Paths.get(aar), out, classes);
            if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res"));
            Path rTxt = out.resolve("R.txt");
            // Only a library with a non-empty R.txt gets its own R, named after the package
            // attribute of its manifest.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(
                        new String(Files.readAllBytes(out.resolve("AndroidManifest.xml")), "UTF-8"));
                if (m.find()) packages.add(m.group(1));
            }
        }
        Path publicRes = build.resolve("public-res");
        writePublic(base, resDirs, publicRes.resolve("values/public.xml"));
        // Index 1 puts public.xml after the app's res and before every library folder; aapt
        // prefers the earliest -S folder that holds a resource.
        resDirs.add(1, publicRes);

        Path gen = build.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -J with -m writes R under package folders in gen, -F writes the resource package the
        // test properties name, and --extra-packages adds an R with the same ids for each library
        // package.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-F", build.resolve("resources.ap_").toString(), "-J", gen.toString(),
                "--extra-packages", String.join(":", packages)));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the build before any R source is compiled.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // R is compiled here: the compiler's excludes of the first commit's R tables would also drop it
        List<String> rSources = new ArrayList<>(Arrays.asList("-nowarn", "-d", classes.toString()));
        try (java.util.stream.Stream<Path> files = Files.walk(gen)) {
            files.filter(f -> f.toString().endsWith(".java")).forEach(f -> rSources.add(f.toString()));
        }
        // The in-process compiler returns 0 on success and puts R beside the unpacked library
        // classes.
        if (javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, rSources.toArray(new String[0])) != 0)
            throw new IllegalStateException("javac R failed");

        Path config = build.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, ("android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + build.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.seltavex.apollo\n").getBytes("UTF-8"));
    }

    /** classes.jar and libs/*.jar go into the class folder; res/, R.txt and the manifest into out. */
    static void unpackAar(Path aar, Path out, Path classes) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = e.getName();
                if (e.isDirectory()) continue;
                // Each .class is copied out on its own; one already there from an earlier AAR is
                // replaced, so the later AAR in the list wins.
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            if (c.isDirectory() || !c.getName().endsWith(".class")) continue;
                            Path target = classes.resolve(c.getName());
                            Files.createDirectories(target.getParent());
                            // Files.copy stops at the end of the current entry, so each file gets
                            // only its own bytes.
                            Files.copy(jar, target, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                } else if (name.startsWith("res/") || name.equals("R.txt") || name.equals("AndroidManifest.xml")) {
                    Path target = out.resolve(name);
                    Files.createDirectories(target.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    /** Pins each id of the R tables whose name some res folder defines. */
    static void writePublic(Path base, List<Path> resDirs, Path out) throws IOException {
        // Type to a map from R field name to resource name; the two differ only for names with
        // dots.
        Map<String, Map<String, String>> defined = new HashMap<>();
        Pattern valueTag = Pattern.compile("<(\\w[\\w-]*)\\s[^>]*?name=\"([^\"]+)\"[^>]*?>");
        Pattern typeAttr = Pattern.compile("type=\"(\\w+)\"");
        Pattern newId = Pattern.compile("@\\+id/(\\w+)");
        for (Path res : resDirs) {
            try (DirectoryStream<Path> folders = Files.newDirectoryStream(res)) {
                for (Path folder : folders) {
                    String type = folder.getFileName().toString().split("-")[0];
                    try (DirectoryStream<Path> files = Files.newDirectoryStream(folder)) {
                        for (Path file : files) {
                            String fileName = file.getFileName().toString();
                            String text = fileName.endsWith(".xml") ? new String(Files.readAllBytes(file), "UTF-8") : "";
                            if (type.equals("values")) {
                                Matcher m = valueTag.matcher(text);
                                while (m.find()) {
                                    String tag = m.group(1);
                                    Matcher t = typeAttr.matcher(m.group(0));
                                    // An <item type="dimen"> counts as dimen, any *-array as
                                    // array, declare-styleable as styleable; other tags keep their
                                    // own name.
                                    if (tag.equals("item") && t.find()) tag = t.group(1);
                                    else if (tag.endsWith("-array")) tag = "array";
                                    else if (tag.equals("declare-styleable")) tag = "styleable";
                                    // Fields use '_' for '.', so Theme.Foo is found as Theme_Foo
                                    // but pinned under its real name.
                                    defined.computeIfAbsent(tag, k -> new HashMap<>()).put(m.group(2).replace('.', '_'), m.group(2));
                                }
                            } else {
                                // Outside values the name is the file name up to its first dot,
                                // e.g. ic_logo.9.png gives ic_logo, and the type is the folder
                                // name cut at the first '-', so drawable-hdpi gives drawable.
                                defined.computeIfAbsent(type, k -> new HashMap<>()).put(fileName.split("\\.")[0], fileName.split("\\.")[0]);
                            }
                            // Ids made with @+id/ in any XML file count as defined; non-XML files
                            // were read as empty text, so they add none.
                            Matcher ids = newId.matcher(text);
                            while (ids.find()) defined.computeIfAbsent("id", k -> new HashMap<>()).put(ids.group(1), ids.group(1));
                        }
                    }
                }
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        Pattern classDecl = Pattern.compile("^\\s*public (?:static )?final class (?:R\\$)?(\\w+)");
        Pattern field = Pattern.compile("int (\\w+) = (0x[0-9a-fA-F]+|\\d+);");
        Set<String> seen = new HashSet<>();
        for (String table : R_TABLES) {
            String type = null;
            for (String line : Files.readAllLines(base.resolve(table))) {
                Matcher c = classDecl.matcher(line);
                // The outer R class sets no type, so fields of R.java before its first nested
                // class are skipped.
                if (c.find() && !c.group(1).equals("R")) type = c.group(1);
                Matcher f = field.matcher(line);
                if (type == null || !f.find()) continue;
                String name = f.group(1);
                String resName = defined.getOrDefault(type, Collections.emptyMap()).get(name);
                // A field is pinned only if some res folder defines it, and only once per type and
                // name across all tables.
                if (resName == null || !seen.add(type + "/" + name)) continue;
                // Both forms decode; a decimal 2131427329 is written as 0x7f0b0001.
                long id = Long.decode(f.group(2));
                // Ids get an <item type="id"> declaration ahead of their public entry.
                if (type.equals("id")) xml.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
                xml.append("  <public type=\"").append(type).append("\" name=\"").append(resName)
                        .append("\" id=\"0x").append(Long.toHexString(id)).append("\"/>\n");
            }
        }
        Files.createDirectories(out.getParent());
        Files.write(out, xml.append("</resources>\n").toString().getBytes("UTF-8"));
    }
}
