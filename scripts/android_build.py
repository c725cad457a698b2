#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (the Android Gradle plugin's part, done by hand).

- extracts each AAR's classes.jar (and libs/*.jar) into target/classes (test-only AARs into
  target/test-classes), renaming META-INF/*.kotlin_module per AAR so Kotlin keeps top-level functions;
- rewrites each AAR's res/ into a form that Debian's aapt (API 29) accepts;
- runs aapt over the app's res/, assets and manifest plus the libraries' res/, giving the resource
  apk and the app's R (cyrilix.webium.product), then one R per library package with its R.txt symbols;
- writes com/android/tools/test_config.properties so Robolectric loads that apk and manifest.
"""
import os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, "target")
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")
res_out = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "cyrilix.webium.product"
MAX_API = 29


def extract_classes(aar, zf, dest):
    name = os.path.basename(aar)[:-4]
    jars = [n for n in zf.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
    for j in jars:
        tmp = os.path.join(target, "tmp.jar")
        with open(tmp, "wb") as f:
            f.write(zf.read(j))
        with zipfile.ZipFile(tmp) as cj:
            for entry in cj.namelist():
                if entry.endswith("/"):
                    continue
                out = entry
                if entry.startswith("META-INF/") and entry.endswith(".kotlin_module"):
                    out = "META-INF/%s-%s.kotlin_module" % (name, os.path.basename(j)[:-4])
                elif entry.startswith("META-INF/") and not entry.startswith("META-INF/services/"):
                    continue
                path = os.path.join(dest, out)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, "wb") as f:
                    f.write(cj.read(entry))
        os.remove(tmp)


def fix_values(text, macros):
    text = re.sub(r"<id name=", '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r"\1/>", text)
    text = re.sub(r'<dimen name="([^"]*)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r"<macro name=\"[^\"]*\">[^<]*</macro>", "", text)
    for k, v in macros.items():
        text = text.replace("@macro/" + k, v)

    def styleable(m):
        return re.sub(r'<attr (format="[^"]*" )?name="(android:[^"]*)"( format="[^"]*")?', r'<attr name="\2"', m.group(0))
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
    return text


NEW_ATTRS = ["lStar"]


def fix_any(text):
    for a in NEW_ATTRS:
        text = text.replace('<attr name="android:%s"/>' % a, '<attr name="android_%s" format="float"/>' % a)
        text = text.replace('<attr name="android:%s" />' % a, '<attr name="android_%s" format="float"/>' % a)
        text = re.sub(r'\s+android:%s="[^"]*"' % a, "", text)
        text = re.sub(r'<item name="android:%s">[^<]*</item>' % a, "", text)
    return text


def copy_res(zf, dest):
    names = [n for n in zf.namelist() if n.startswith("res/") and not n.endswith("/")]
    macros = {}
    for n in names:
        if n.startswith("res/values") and n.endswith(".xml"):
            for k, v in re.findall(r'<macro name="([^"]*)">([^<]*)</macro>', zf.read(n).decode("utf-8")):
                macros[k] = v
    for n in names:
        folder = n.split("/")[1]
        m = re.search(r"-v(\d+)$", folder)
        if m and int(m.group(1)) > MAX_API:
            continue
        data = zf.read(n)
        if n.endswith(".xml"):
            text = data.decode("utf-8")
            if folder.startswith("values"):
                text = fix_values(text, macros)
            else:
                text = re.sub(r'"@id/', '"@+id/', text)
                for k, v in macros.items():
                    text = text.replace("@macro/" + k, v)
            data = fix_any(text).encode("utf-8")
        path = os.path.join(dest, n)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "wb") as f:
            f.write(data)


def read_symbols(path):
    """R.txt lines: '<type> <class> <name> <value>'."""
    rows = []
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            rows.append(parts)
    return rows


def write_r(package, rows, values, out_dir):
    by_class = {}
    for typ, cls, name, _ in rows:
        if (cls, name) in values:
            by_class.setdefault(cls, {})[name] = (typ, values[(cls, name)])
    lines = ["package %s;" % package, "", "public final class R {"]
    for cls in sorted(by_class):
        lines.append("  public static final class %s {" % cls)
        for name, (typ, value) in sorted(by_class[cls].items()):
            value = value.strip()
            if typ == "int[]":
                lines.append("    public static final int[] %s = %s;" % (name, value.replace("{", "{").replace("}", "}")))
            else:
                lines.append("    public static final int %s = %s;" % (name, value))
        lines.append("  }")
    lines.append("}")
    d = os.path.join(out_dir, *package.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write("\n".join(lines) + "\n")


def main():
    shutil.rmtree(res_out, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    libs = []
    main_aars = sorted(os.listdir(os.path.join(target, "aars")))
    test_dir = os.path.join(target, "test-aars")
    test_aars = [a for a in sorted(os.listdir(test_dir)) if a not in main_aars] if os.path.isdir(test_dir) else []
    for folder, aars, dest in (("aars", main_aars, classes), ("test-aars", test_aars, test_classes)):
        for aar in aars:
            path = os.path.join(target, folder, aar)
            with zipfile.ZipFile(path) as zf:
                extract_classes(path, zf, dest)
                if folder != "aars":
                    continue
                manifest = zf.read("AndroidManifest.xml").decode("utf-8")
                package = re.search(r'package="([^"]+)"', manifest).group(1)
                rtxt = zf.read("R.txt").decode("utf-8") if "R.txt" in zf.namelist() else ""
                if not rtxt.strip():
                    continue
                dest_res = os.path.join(res_out, aar[:-4])
                os.makedirs(dest_res, exist_ok=True)
                copy_res(zf, dest_res)
                with open(os.path.join(dest_res, "R.txt"), "w") as f:
                    f.write(rtxt)
                libs.append((package, dest_res))
    src = os.path.join(base, "src", "main")
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(src, "AndroidManifest.xml"), "-I", FRAMEWORK,
           "-F", apk, "-J", gen, "--output-text-symbols", target,
           "--custom-package", APP_PACKAGE, "-S", os.path.join(src, "res")]
    for _, d in libs:
        if os.path.isdir(os.path.join(d, "res")):
            cmd += ["-S", os.path.join(d, "res")]
    if os.path.isdir(os.path.join(src, "assets")):
        cmd += ["-A", os.path.join(src, "assets")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit(r.returncode)
    values = {(cls, name): value for _, cls, name, value in read_symbols(os.path.join(target, "R.txt"))}
    packages = {}
    for package, d in libs:
        packages.setdefault(package, []).extend(read_symbols(os.path.join(d, "R.txt")))
    for package, rows in packages.items():
        if package != APP_PACKAGE:
            write_r(package, rows, values, gen)
    cfg_dir = os.path.join(classes, "com", "android", "tools")
    os.makedirs(cfg_dir, exist_ok=True)
    with open(os.path.join(cfg_dir, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(src, "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


main()
