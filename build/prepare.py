#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project root.

1. Unpacks every AAR (copied to target/aar-files by maven-dependency-plugin) into target/aar/,
   and its classes into target/classes, so that kotlinc, javac and the tests see them.
2. Copies each AAR's res/ to target/lib-res/, rewritten where Debian's aapt (v1) stops:
   `<macro>` values are inlined, framework attributes that API 29's framework-res lacks are
   renamed (declare-styleable: `android:x` -> `android_x`, so the R field name stays) or dropped;
   `<id>` tags become `<item type="id">`, a fraction `<dimen>` an `<item type="dimen">`, an attr named twice in one styleable is kept once,
   `@id/x` becomes `@+id/x` (aapt v1 takes no forward reference) and folders for API 30 and up
   are left out.
3. Runs aapt on src/main/res and the library res: R.java for the app, for every library package
   and for the other R packages that the code imports (or uses unimported); packs the resources
   into target/resources.ap_ and writes Robolectric's test_config.properties.
   Layouts go to aapt from a copy in target/res, where the children of each ConstraintLayout that
   carry no constraint are set one below the other (constrain_layouts).
4. Copies src/main/java, less the files in build/staging.txt, and the stand-ins in
   stubs/src/main/java to target/staged-src, which the compilers read.
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ROOT = os.getcwd()
TARGET = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src", "main", "java")
STAGED = os.path.join(TARGET, "staged-src")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MAIN_PACKAGE = "com.quabenor.solvera"
ANDROID = "{http://schemas.android.com/apk/res/android}"
APP = "{http://schemas.android.com/apk/res-auto}"
# Views that the code fills: lists, pagers, fragment containers (an empty FrameLayout too), a video.
FILLED = ("RecyclerView", "ViewPager", "ViewPager2", "FragmentContainerView", "fragment", "VideoView")
# <merge> layouts that one of the app's ConstraintLayouts inflates into itself.
MERGED_INTO_CONSTRAINT_LAYOUT = {
    "chat_header", "chat_photo_icon", "chat_tooltip", "component_braceletstatus",
    "component_passcode", "gallery_thumbnail", "image_view", "layout_dashboard_profile_view",
    "layout_dashboard_profile_not_bonded_view", "layout_heart_pulse_animation_view",
    "layout_photo_view", "layout_vibration_picker", "profile_photo_view", "widget_tooltip"}


def unpack_classes(aars):
    stamp = os.path.join(TARGET, "aar-classes.stamp")
    listing = os.path.join(TARGET, "aar-classes.list")
    names = "\n".join(sorted(aars))
    out = os.path.join(TARGET, "classes")
    if os.path.exists(listing) and open(stamp).read() == names:
        # Drops the app's classes of the last build, so that a file put back on the staging
        # list can't be hidden by its old class.
        library = set(open(listing).read().split("\n"))
        for folder, _, files in os.walk(out):
            for name in files:
                path = os.path.relpath(os.path.join(folder, name), out)
                if path.endswith(".class") and path not in library:
                    os.remove(os.path.join(out, path))
        return
    extracted = []
    for aar in aars:
        jars = [os.path.join(aar, "classes.jar")]
        libs = os.path.join(aar, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if (entry.endswith(".class") and not entry.startswith("META-INF/versions/")
                            or entry.endswith(".kotlin_module")):
                        z.extract(entry, out)
                        extracted.append(entry)
    open(listing, "w").write("\n".join(extracted))
    open(stamp, "w").write(names)


def framework_attrs():
    cache = os.path.join(TARGET, "framework-attrs.txt")
    if not os.path.exists(cache):
        dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True,
                              text=True).stdout
        names = sorted(set(re.findall(r"android:attr/(\w+)", dump)))
        open(cache, "w").write("\n".join(names))
    return set(open(cache).read().split())


def rewrite_lib_res(aars):
    known = framework_attrs()
    macros = {}
    for aar in aars:
        values = os.path.join(aar, "res", "values")
        if os.path.isdir(values):
            for name in os.listdir(values):
                text = open(os.path.join(values, name), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()

    def unknown(attr):
        return attr not in known

    def dedupe_styleable(m):
        seen = set()

        def once(a):
            if a.group(1) in seen:
                return ""
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r'\s*<attr name="([^"]+)"[^>]*/>', once, m.group(0))

    def fix(text):
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                      r'<item name="\1" type="dimen">\2</item>', text)
        text = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe_styleable, text,
                      flags=re.S)
        for _ in range(3):
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        def styleable_attr(m):
            if unknown(m.group(1)):
                renamed.add(m.group(1))
                return '<attr name="android_%s"/>' % m.group(1)
            return '<attr name="android:%s"/>' % m.group(1)
        text = re.sub(r'<attr [^>]*name="android:(\w+)"[^>]*/>', styleable_attr, text)
        text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                      lambda m: m.group(0) if not unknown(m.group(1)) else "", text)
        text = re.sub(r'\s+android:(\w+)="[^"]*"',
                      lambda m: m.group(0) if not unknown(m.group(1)) else "", text)
        text = re.sub(r'"\?android:attr/(\w+)"',
                      lambda m: m.group(0) if not unknown(m.group(1)) else '"@null"', text)
        return text

    renamed = set()
    dirs = []
    for aar in aars:
        res = os.path.join(aar, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        out = os.path.join(TARGET, "lib-res", os.path.basename(aar), "res")
        dirs.append(out)
        if os.path.isdir(out):
            continue
        for folder, _, files in os.walk(res):
            rel = os.path.relpath(folder, res)
            api = re.search(r"-v(\d+)", rel)
            if api and int(api.group(1)) > 29:
                continue
            os.makedirs(os.path.join(out, rel), exist_ok=True)
            for name in files:
                src, dst = os.path.join(folder, name), os.path.join(out, rel, name)
                if name.endswith(".xml"):
                    text = fix(open(src, encoding="utf-8").read())
                    if not rel.startswith("values"):
                        text = text.replace('"@id/', '"@+id/')
                    open(dst, "w", encoding="utf-8").write(text)
                else:
                    shutil.copyfile(src, dst)
    compat = os.path.join(TARGET, "lib-res", "_renamed-attrs", "res")
    if renamed:
        os.makedirs(os.path.join(compat, "values"), exist_ok=True)
        with open(os.path.join(compat, "values", "attrs.xml"), "w") as f:
            f.write("<resources>\n")
            for name in sorted(renamed):
                f.write('    <attr name="android_%s" format="reference|string|color|dimension|'
                        'boolean|integer|float|fraction"/>\n' % name)
            f.write("</resources>\n")
    if os.path.isdir(compat):
        dirs.append(compat)
    return dirs


def lib_packages(aars):
    packages = set()
    for aar in aars:
        manifest = os.path.join(aar, "AndroidManifest.xml")
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            if m:
                packages.add(m.group(1))
    return packages


def code_r_packages():
    """Packages whose R the code names: imported R classes, and R used unimported."""
    packages = set()
    for folder, _, files in os.walk(SRC):
        for name in files:
            if not name.endswith((".java", ".kt")):
                continue
            text = open(os.path.join(folder, name), encoding="utf-8", errors="replace").read()
            imports = re.findall(r"^import\s+([\w.]+)\.R\s*;?\s*$", text, re.M)
            packages.update(p for p in imports if p != "android")
            if re.search(r"(?<![\w.])R\.(id|layout|string|drawable|color|anim|dimen|raw|style|"
                         r"styleable|menu|array|attr|navigation|xml|font)\.", text) \
                    and not re.search(r"^import\s+[\w.]+\.R\s*;?\s*$", text, re.M):
                m = re.search(r"^package\s+([\w.]+)", text, re.M)
                if m:
                    packages.add(m.group(1))
    return packages


R_FIELD = re.compile(r"public static final int(\[\])? (\w+)\s*=\s*(\{[^}]*\}|[^;]+);")
R_CLASS = re.compile(r"public static final class (\w+) \{(.*?)\n    \}", re.S)


def trim_r(path, package, keep):
    """Rewrites one aapt R.java without comments, with only the fields keep((type, name)) wants."""
    text = re.sub(r"/\*.*?\*/", "", open(path, encoding="utf-8").read(), flags=re.S)
    out = ["package %s;" % package, "", "public final class R {"]
    count = 0
    for cls in R_CLASS.finditer(text):
        fields = [f for f in R_FIELD.finditer(cls.group(2)) if keep((cls.group(1), f.group(2)))]
        if not fields:
            continue
        out.append("    public static final class %s {" % cls.group(1))
        for f in fields:
            value = re.sub(r"\s+", " ", f.group(3)).strip()
            out.append("        public static final int%s %s = %s;" % (f.group(1) or "", f.group(2), value))
        out.append("    }")
        count += len(fields)
    out.append("}")
    if count:
        open(path, "w", encoding="utf-8").write("\n".join(out) + "\n")
    else:
        os.remove(path)


def lib_symbols(aars):
    """(type, name) pairs of each library package, from the R.txt in its AAR."""
    symbols = {}
    for aar in aars:
        manifest, r_txt = os.path.join(aar, "AndroidManifest.xml"), os.path.join(aar, "R.txt")
        if not os.path.exists(manifest) or not os.path.exists(r_txt):
            continue
        m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        names = symbols.setdefault(m.group(1), set())
        for line in open(r_txt, encoding="utf-8"):
            parts = line.split()
            if len(parts) >= 3:
                names.add((parts[1], parts[2]))
    return symbols


def code_symbols():
    """(type, name) pairs that the code reads from any R."""
    names = set()
    for folder, _, files in os.walk(SRC):
        for name in files:
            text = open(os.path.join(folder, name), encoding="utf-8", errors="replace").read()
            names.update(re.findall(r"\bR\.(\w+)\.(\w+)", text))
    return names


def sizeless(tag):
    """A plain View, or one of the app's views drawn on a View without onMeasure: either takes
    all the height it is offered."""
    for path in (os.path.join(SRC, tag.replace(".", os.sep) + ext) for ext in (".kt", ".java")):
        if os.path.exists(path):
            text = open(path, encoding="utf-8").read()
            return "onMeasure" not in text and re.search(r"(class \w+[^{]*:\s*|extends )View\b", text)
    return tag == "View"


def chain(parent):
    """Sets each child of a ConstraintLayout that carries no constraint below the one before (the
    first at the parent's top), at the parent's start. In a parent of set height, a view the code
    fills or one as high as the parent takes the room that is left, a sizeless one a share of it
    where no such view takes it; elsewhere a sizeless view takes none. A bottom navigation bar
    stays at the bottom."""
    # Guidelines, groups and barriers are no views; a view the layout constrains stays as it is.
    views = [v for v in parent if (not v.tag.startswith("androidx.constraintlayout.widget.")
                                   or v.tag.endswith("ConstraintLayout"))
             and not any(a.startswith(APP + "layout_constraint") for a in v.attrib)]
    bars = [v for v in views if v.tag.endswith("BottomNavigationView")]
    views = [v for v in views if v not in bars]
    ids = [v.get(ANDROID + "id") for v in views + bars]  # "@+id/x": aapt v1 takes no forward "@id/x"
    filled = [v.tag.endswith(FILLED) or v.tag == "FrameLayout" and not len(v)
              or v.get(ANDROID + "layout_height") == "match_parent" for v in views]
    plain = [sizeless(v.tag) for v in views]
    shared = parent.get(ANDROID + "layout_height") in ("match_parent", "0dp") and any(filled + plain)
    bottom = ("Bottom_toBottomOf", "parent")
    for bar, bar_id in zip(bars, ids[len(views):]):
        bar.set(APP + "layout_constraintBottom_toBottomOf", "parent")
        bar.set(APP + "layout_constraintStart_toStartOf", "parent")
        bottom = ("Bottom_toTopOf", bar_id)
    top = ("Top_toTopOf", "parent")
    for i, view in enumerate(views):
        constraints = [top, ("Start_toStartOf", "parent")]
        if shared:  # a chain from the top to the bottom
            constraints.append(("Bottom_toTopOf", ids[i + 1]) if i + 1 < len(views) else bottom)
        elif plain[i]:  # no height: its bottom on the line of its top
            constraints.append(("Bottom" + top[0][3:], top[1]))
        for side, target in constraints:
            if target:  # a view with no id can't be named
                view.set(APP + "layout_constraint" + side, target)
        if shared and filled[i]:
            view.set(ANDROID + "layout_height", "0dp")
        if shared and plain[i] and any(filled):
            view.set(APP + "layout_constraintVertical_weight", "0")
        if ids[i]:
            top = ("Top_toBottomOf", ids[i])


def constrain_layouts():
    """Copies src/main/res to target/res, where each sizeless view's wrap_content height becomes
    0dp and chain() runs on each ConstraintLayout; aapt reads the copy."""
    res = os.path.join(TARGET, "res")
    shutil.rmtree(res, ignore_errors=True)
    shutil.copytree(os.path.join(ROOT, "src", "main", "res"), res)
    ET.register_namespace("android", ANDROID[1:-1])
    ET.register_namespace("app", APP[1:-1])
    layouts = os.path.join(res, "layout")
    for name in os.listdir(layouts):
        tree = ET.parse(os.path.join(layouts, name))
        root = tree.getroot()
        for view in root.iter():
            if sizeless(view.tag) and view.get(ANDROID + "layout_height") == "wrap_content":
                view.set(ANDROID + "layout_height", "0dp")
        for view in root.iter():
            if view.tag.endswith("ConstraintLayout") or view is root and (
                    name[:-len(".xml")] in MERGED_INTO_CONSTRAINT_LAYOUT):
                chain(view)
        tree.write(os.path.join(layouts, name), encoding="utf-8", xml_declaration=True)
    return res


def run_aapt(lib_dirs, packages, aars, code):
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-J", gen, "-F", apk,
           "-S", constrain_layouts()]
    for d in lib_dirs:
        cmd += ["-S", d]
    extra = sorted(packages - {MAIN_PACKAGE})
    if extra:
        cmd += ["--extra-packages", ":".join(extra)]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")
    # aapt writes every resource into every R (2.7 MB each): each library's R keeps its own
    # symbols (R.txt), each other code package those that the code reads, the app's R all.
    libs, used = lib_symbols(aars), code_symbols()
    for folder, _, files in os.walk(gen):
        if "R.java" in files:
            package = os.path.relpath(folder, gen).replace(os.sep, ".")
            if package == MAIN_PACKAGE:
                keep = lambda symbol: True
            else:
                wanted = libs.get(package, set()) | (used if package in code else set())
                keep = lambda symbol, wanted=wanted: symbol in wanted or (
                    symbol[0] == "styleable" and (symbol[0], symbol[1].split("_")[0]) in wanted)
            trim_r(os.path.join(folder, "R.java"), package, keep)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_assets=%s\n" % os.path.join(ROOT, "src", "main", "assets"))
        f.write("android_custom_package=%s\n" % MAIN_PACKAGE)
    return gen


def stage_sources(gen):
    staging = set()
    for line in open(os.path.join(ROOT, "build", "staging.txt"), encoding="utf-8"):
        line = line.strip()
        if line and not line.startswith("#"):
            staging.add(line)
    shutil.rmtree(STAGED, ignore_errors=True)
    for folder, _, files in os.walk(SRC):
        for name in files:
            rel = os.path.relpath(os.path.join(folder, name), SRC)
            if rel in staging:
                continue
            os.makedirs(os.path.join(STAGED, os.path.dirname(rel)), exist_ok=True)
            shutil.copyfile(os.path.join(SRC, rel), os.path.join(STAGED, rel))
    stubs = os.path.join(ROOT, "stubs", "src", "main", "java")
    if os.path.isdir(stubs):
        shutil.copytree(stubs, STAGED, dirs_exist_ok=True)
    shutil.copytree(gen, STAGED, dirs_exist_ok=True)


def unpack_aars():
    files = os.path.join(TARGET, "aar-files")
    aars = []
    for name in sorted(os.listdir(files)):
        out = os.path.join(TARGET, "aar", name[:-len(".aar")])
        if not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(files, name)) as z:
                z.extractall(out)
        aars.append(out)
    return aars


def main():
    aars = unpack_aars()
    unpack_classes(aars)
    lib_dirs = rewrite_lib_res(aars)
    code = code_r_packages()
    gen = run_aapt(lib_dirs, lib_packages(aars) | code, aars, code)
    stage_sources(gen)


if __name__ == "__main__":
    main()
