// The Android part of the Maven build, run by exec-maven-plugin as `java tools/AndroidBuild.java <basedir>`:
// 1. unpacks each AAR's classes.jar (and libs/*.jar) into target/classes (test AARs: target/test-classes),
//    keeping a copy of its res/ with the rewrites Debian's aapt v1 needs;
// 2. builds target/android/framework-res.apk from android-all 14's resource table;
// 3. runs aapt: R classes for the app and every AAR with resources, and the resource apk;
// 4. writes the test_config.properties that Robolectric reads.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {
    static final String APP_PACKAGE = "com.crazylegend.vigilante";

    public static void main(String[] args) throws Exception {
        // The Maven base directory, made absolute so the paths written into the config hold from
        // any working directory. With no argument, the build stops here with an index error.
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path android = target.resolve("android");
        Path resCopies = android.resolve("aar-res");
        List<String> packages = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        // Main AARs also hand their res/ copies and packages to aapt. Test AARs, given nulls, only
        // add classes to target/test-classes.
        unpack(target.resolve("aars"), target.resolve("classes"), resCopies, packages, resDirs);
        unpack(target.resolve("test-aars"), target.resolve("test-classes"), null, null, null);

        Path framework = android.resolve("framework-res.apk");
        // Built once; an existing framework apk is reused as it is.
        if (!Files.exists(framework)) frameworkApk(android, framework);

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path res = base.resolve("src/main/res");
        Path apk = android.resolve("resources.ap_");
        Path rDir = target.resolve("generated-sources/r");
        // aapt runs again only when the apk is missing or some file under res/ or the manifest is
        // newer. For example, res last changed at 2000 ms against an apk from 1500 ms triggers a
        // rerun.
        if (!Files.exists(apk) || Math.max(newest(res), newest(manifest)) > Files.getLastModifiedTime(apk).toMillis()) {
            // -f overwrites the apk, and -m puts R files in package folders under -J. -I resolves
            // @android: references against the framework apk, and --auto-add-overlay lets later -S
            // folders add resources the earlier ones lack.
            List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                    "-M", manifest.toString(), "-I", framework.toString(), "-J", rDir.toString(),
                    "-F", apk.toString()));
            if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
            // The app's res/ comes first, then the AAR copies in sorted order; aapt lets the first
            // folder holding a resource win.
            for (Path dir : resDirs) cmd.addAll(List.of("-S", dir.toString()));
            // aapt also writes an R class for each of these packages.
            cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
            // Clearing the folder drops R files of packages no longer listed.
            deleteTree(rDir);
            Files.createDirectories(rDir);
            run(cmd);
            stripComments(rDir);
        }

        // Robolectric finds this file on the test class path under com/android/tools; it is
        // rewritten on every run.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n"
                + "android_merged_manifest=" + manifest + "\n");
    }

    /** Unpacks every AAR of {@code aars} once (a marker file per AAR); the res/ copies are kept in AAR order. */
    static void unpack(Path aars, Path classes, Path resCopies, List<String> packages, List<Path> resDirs)
            throws IOException {
        // A missing folder means nothing to unpack, as when there are no test AARs.
        if (!Files.isDirectory(aars)) return;
        Files.createDirectories(classes);
        List<Path> files;
        try (Stream<Path> s = Files.list(aars)) {
            // Sorted by file name so the order of packages and res folders, and thus aapt's
            // precedence, is the same on every run.
            files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path marker = classes.resolve(".unpacked-" + name);
            Path resCopy = resCopies == null ? null : resCopies.resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                String pkg = null;
                ZipEntry man = zip.getEntry("AndroidManifest.xml");
                if (man != null) {
                    // The package is read from the manifest's text with a regex. An AAR without a
                    // manifest or package attribute adds no resources.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip, man));
                    if (m.find()) pkg = m.group(1);
                }
                boolean hasRes = zip.stream().anyMatch(e -> !e.isDirectory() && e.getName().startsWith("res/"));
                // This runs before the marker check, so AARs unpacked on an earlier run still
                // reach aapt's -S and --extra-packages lists.
                if (resCopy != null && hasRes && pkg != null) {
                    packages.add(pkg);
                    resDirs.add(resCopy.resolve("res"));
                }
                if (Files.exists(marker)) continue;
                Map<String, String> macros = new HashMap<>();
                // First pass: gathers macro definitions from every values folder so rewrite can
                // expand them in any XML of this AAR. A name defined twice keeps the last value
                // read.
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (!e.getName().startsWith("res/values")) continue;
                    Matcher m = MACRO.matcher(read(zip, e));
                    while (m.find()) macros.put(m.group(1), m.group(2).trim());
                }
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        // Class files from later AARs overwrite same-named ones already unpacked.
                        unzip(zip.getInputStream(e), classes);
                    } else if (resCopy != null && n.startsWith("res/")) {
                        Path out = resCopy.resolve(n);
                        Files.createDirectories(out.getParent());
                        if (n.endsWith(".xml")) {
                            Files.writeString(out, rewrite(n, read(zip, e), macros));
                        } else {
                            try (InputStream in = zip.getInputStream(e)) {
                                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    }
                }
            }
            // Reached only after every entry is written, so an AAR that failed part way is
            // unpacked again on the next run.
            Files.createFile(marker);
        }
    }

    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");

    /** The rewrites of library resources that aapt v1 cannot read as they are. */
    static String rewrite(String name, String xml, Map<String, String> macros) {
        if (name.startsWith("res/values")) {
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Drops format from an android: attribute redeclared in a library, in either attribute
            // order.
            xml = xml.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
            xml = xml.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
            // A percentage dimen such as 50% becomes a fraction item under the same name.
            xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                    "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            // Macro definitions are removed; their values were already collected in unpack.
            xml = MACRO.matcher(xml).replaceAll("");
        } else if (name.startsWith("res/layout")) {
            // Layout references to ids become declarations, so aapt creates ids not declared
            // elsewhere.
            xml = xml.replace("\"@id/", "\"@+id/");
        }
        // Up to five passes, so a macro whose value names another macro is expanded up to five
        // levels deep. An unknown macro name is left as it stands.
        for (int i = 0; i < 5 && xml.contains("@macro/"); i++) {
            xml = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(xml)
                    .replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
        }
        return xml;
    }

    /** aapt v1 reads android-all 14's resources.arsc; android-all 15's is zip64 and beyond it. */
    static void frameworkApk(Path android, Path out) throws IOException {
        Path jar;
        try (Stream<Path> s = Files.list(android)) {
            // The first listed file named android-all-* in target/android; if there is none,
            // orElseThrow stops the build.
            jar = s.filter(p -> p.getFileName().toString().startsWith("android-all-")).findFirst().orElseThrow();
        }
        try (ZipFile zip = new ZipFile(jar.toFile());
             ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
            // Only the manifest and the resource table are copied.
            for (String entry : List.of("AndroidManifest.xml", "resources.arsc")) {
                byte[] data = zip.getInputStream(zip.getEntry(entry)).readAllBytes();
                ZipEntry e = new ZipEntry(entry);
                // A STORED entry needs its size and CRC set before putNextEntry, or
                // ZipOutputStream throws.
                e.setMethod(ZipEntry.STORED);
                e.setSize(data.length);
                CRC32 crc = new CRC32();
                crc.update(data);
                e.setCrc(crc.getValue());
                zout.putNextEntry(e);
                zout.write(data);
                zout.closeEntry();
            }
        }
    }

    /** Drops aapt's javadoc from the R files: a quarter of the size to compile. */
    static void stripComments(Path dir) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(dir)) {
            files = s.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList());
        }
        for (Path f : files) {
            Files.writeString(f, Files.readString(f).replaceAll("(?s)/\\*.*?\\*/\\s*", ""));
        }
    }

    static void unzip(InputStream in, Path dir) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            // Each jar's META-INF manifest is skipped instead of being copied over the others.
            if (e.isDirectory() || e.getName().startsWith("META-INF/MANIFEST")) continue;
            Path out = dir.resolve(e.getName()).normalize();
            Files.createDirectories(out.getParent());
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static String read(ZipFile zip, ZipEntry e) throws IOException {
        try (InputStream in = zip.getInputStream(e)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static long newest(Path dir) throws IOException {
        // A missing path counts as time 0, so on its own it never forces a rebuild.
        if (!Files.exists(dir)) return 0;
        try (Stream<Path> s = Files.walk(dir)) {
            // Folders count too; a folder's time changes when a file is added to it or removed
            // from it.
            return s.mapToLong(p -> p.toFile().lastModified()).max().orElse(0);
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts each path's children before the path itself, so folders are empty
            // when they are deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static void run(List<String> cmd) throws IOException, InterruptedException {
        // aapt's output goes straight to the build console. A nonzero exit fails with the full
        // command line.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }
}
