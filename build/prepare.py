"""Build step (generate-sources): unpacks the AndroidX/Material AARs that Maven copied to target/aar,
puts their classes on the class path (target/classes), runs aapt over the app's and the libraries'
resources (R classes and target/resources.ap_), and copies the first-commit sources named in
build/include.txt into target/generated-sources/main."""
import fnmatch, glob, os, re, shutil, subprocess, zipfile

T = 'target'
X = f'{T}/aar-x'
GEN_R = f'{T}/generated-sources/r'
GEN_MAIN = f'{T}/generated-sources/main'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def fix_res(res):
    """Mechanical fixes so that Debian's older aapt reads a library's resources."""
    for path in glob.glob(f'{res}/**/*.xml', recursive=True):
        text = open(path, encoding='utf-8').read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        if '/layout' in path:
            new = new.replace('"@id/', '"@+id/')
        if '<declare-styleable' in new:
            def styleable(m):
                seen = set()
                def attr(a):
                    name = a.group(1)
                    if name in seen and a.group(0).endswith('/>'):
                        return ''
                    seen.add(name)
                    return re.sub(r'\s+format="[^"]*"', '', a.group(0)) if name.startswith('android:') else a.group(0)
                return re.sub(r'<attr\b[^>]*?name="([^"]+)"[^>]*?/?>', attr, m.group(0))
            new = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, new, flags=re.S)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)


def unpack_aars():
    res_dirs, packages = [], []
    os.makedirs(f'{T}/classes', exist_ok=True)
    for aar in sorted(glob.glob(f'{T}/aar/*.aar')):
        name = os.path.basename(aar)[:-4]
        out = f'{X}/{name}'
        if not os.path.exists(f'{out}/.done'):
            shutil.rmtree(out, ignore_errors=True)
            zipfile.ZipFile(aar).extractall(out)
            jars = [f'{out}/classes.jar'] + glob.glob(f'{out}/libs/*.jar')
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for n in z.namelist():
                            if n.endswith(('.class', '.kotlin_module')) or (not n.startswith('META-INF/') and not n.endswith('/')):
                                z.extract(n, f'{T}/classes')
            if os.path.isdir(f'{out}/res'):
                fix_res(f'{out}/res')
            open(f'{out}/.done', 'w').close()
        if name.startswith(('support-compat-', 'recyclerview-v7-')):
            continue  # issue 11: only their classes are needed; their resources repeat AndroidX core's
        if os.path.isdir(f'{out}/res') and os.listdir(f'{out}/res'):
            res_dirs.append(f'{out}/res')
            m = re.search(r'package="([^"]+)"', open(f'{out}/AndroidManifest.xml').read())
            packages.append(m.group(1))
    for aar in glob.glob(f'{T}/test-aar/*.aar'):
        out = aar[:-4].rsplit('-', 1)[0]
        if not os.path.exists(f'{out}/classes.jar'):
            zipfile.ZipFile(aar).extractall(out)
    return res_dirs, packages


def aapt(res_dirs, packages):
    os.makedirs(GEN_R, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', GEN_R,
           '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res']
    for r in res_dirs:
        cmd += ['-S', r]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    cmd += ['--extra-packages', ':'.join(packages + ['com.wang.avi']), '-I', FRAMEWORK, '-F', f'{T}/resources.ap_']
    subprocess.run(cmd, check=True)


def copy_sources():
    patterns = [l.strip() for l in open('build/include.txt') if l.strip() and not l.startswith('#')]
    shutil.rmtree(GEN_MAIN, ignore_errors=True)
    root = 'src/main/java'
    for dirpath, _, files in os.walk(root):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), root)
            if any(fnmatch.fnmatch(rel, p) for p in patterns):
                os.makedirs(os.path.dirname(f'{GEN_MAIN}/{rel}'), exist_ok=True)
                shutil.copy2(f'{root}/{rel}', f'{GEN_MAIN}/{rel}')


res_dirs, packages = unpack_aars()
aapt(res_dirs, packages)
copy_sources()
