// build-support/aar.groovy -- run inside Maven by gmavenplus-plugin (phase generate-sources). No Android SDK.
//  1. resolves ${aar.dependencies} and their transitive closure ("highest version wins", like Gradle),
//     choosing .aar or .jar from each pom's <packaging> (modern androidx poms omit <type>aar</type>,
//     so plain Maven would look for a .jar that does not exist);
//  2. unpacks every AAR (also AARs that Maven itself resolved, e.g. robolectric -> androidx.test:monitor)
//     under target/aar/ and puts classes.jar (+ libs/*.jar) and the plain jars on this project's
//     compile + test classpath;
//  3. runs Debian's aapt (v1) over src/main/res + every AAR's res -> target/android/resources.ap_ and
//     R.java for the app package AND every library package (--extra-packages), so library code reading
//     its own R (androidx.core.R, androidx.fragment.R, ...) gets ids from the same resource table;
//  4. writes com/android/tools/test_config.properties (Robolectric binary resources) into test-classes.
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.manager.ArtifactHandlerManager
import org.apache.maven.artifact.versioning.ComparableVersion
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.graph.Dependency
import org.eclipse.aether.resolution.ArtifactRequest

def base = project.basedir
def target = new File(project.build.directory)
def P = project.properties
def appPackage = P['android.package']
def frameworkRes = P['android.framework.res'] ?: '/usr/share/android-framework-res/framework-res.apk'
def aapt = P['android.aapt'] ?: 'aapt'
def coords = (P['aar.dependencies'] ?: '').split(/\s+/).findAll { it }
// no Jetifier here: pre-androidx support libraries (arouter-api pulls support-v4 28) are dropped with their subtree
def excludes = (P['aar.excludes'] ?: 'com\\.android\\.support:.* android\\.arch\\..*').split(/\s+/).findAll { it }.collect { ~it }
// g:a declared in the pom itself (kotlin-stdlib, ...) always win over the AAR closure
def declared = project.dependencies.collect { it.groupId + ':' + it.artifactId } as Set
def stdlib = ~/^org\.jetbrains\.kotlin:kotlin-stdlib.*/

// ---------------------------------------------------------------- 1. resolve
RepositorySystem system = session.container.lookup(RepositorySystem)
def rs = new DefaultRepositorySystemSession(session.repositorySession)
rs.dependencyGraphTransformer = null          // keep every version; the highest is picked below
def repos = project.remoteProjectRepositories
def direct = coords.collectEntries { def p = it.split(':'); [(p[0] + ':' + p[1]): p[2]] }
def best = [:] as LinkedHashMap                // g:a -> version, breadth-first order
def pins = [:]                                 // g:a -> version forced by Gradle-metadata constraints
def moduleConstraints = { String g, String a, String v ->   // androidx "atomic group" alignment (Gradle .module)
    if (!g.startsWith('androidx.')) return []
    try {
        def f = system.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact(g, a, 'module', v), repos, null)).artifact.file
        def json = new groovy.json.JsonSlurper().parse(f)
        def variant = json.variants.find { it.name.contains('RuntimeElements') } ?: json.variants[0]
        (variant?.dependencyConstraints ?: []).collect { c ->
            [c.group + ':' + c.module, c.version?.strictly ?: c.version?.requires ?: c.version?.prefers] }.findAll { it[1] }
    } catch (Exception e) { [] }
}
for (int pass = 0; pass < 6; pass++) {
    def collect = new CollectRequest()
    collect.repositories = repos
    coords.each { collect.addDependency(new Dependency(new DefaultArtifact(it), 'compile')) }
    pins.each { ga, v -> collect.addDependency(new Dependency(new DefaultArtifact(ga + ':' + v), 'compile')) }
    def root = system.collectDependencies(rs, collect).root
    best.clear()
    def queue = new ArrayDeque(root.children)
    def seen = new HashSet()
    while (!queue.isEmpty()) {
        def n = queue.poll()
        def a = n.artifact
        def ga = a.groupId + ':' + a.artifactId
        if (!seen.add(ga + ':' + a.version) || excludes.any { ga ==~ it }) continue
        if (direct.containsKey(ga)) best[ga] = direct[ga]
        else if (!best[ga] || new ComparableVersion(a.version) > new ComparableVersion(best[ga])) best[ga] = a.version
        queue.addAll(n.children)
    }
    def changed = false
    best.collect { ga, v -> moduleConstraints(*ga.split(':'), v) }.flatten().collate(2).each { ga, v ->
        if (best.containsKey(ga) && !direct.containsKey(ga) && new ComparableVersion(v) > new ComparableVersion(best[ga])
                && (!pins[ga] || new ComparableVersion(v) > new ComparableVersion(pins[ga]))) {
            pins[ga] = v; changed = true
        }
    }
    if (!changed) break
}
if (pins) log.info("aar.groovy: aligned by Gradle metadata constraints: ${pins}")

def lrm = rs.localRepositoryManager
def packagingOf = { g, a, v ->
    def pom = new File(lrm.repository.basedir, lrm.getPathForLocalArtifact(new DefaultArtifact(g, a, 'pom', v)))
    def m = pom.exists() ? (pom.text =~ /<packaging>\s*([^<\s]+)\s*<\/packaging>/) : null
    (m != null && m.find()) ? m.group(1) : 'jar'
}

// ---------------------------------------------------------------- 2. unpack
def fwAttrs = null
def frameworkAttrs = {
    if (fwAttrs == null) {
        def proc = [aapt, 'dump', 'resources', frameworkRes].execute()
        def txt = new StringBuilder(); proc.waitForProcessOutput(txt, new StringBuilder())
        fwAttrs = (txt =~ /android:attr\/(\w+)/).collect { it[1] } as Set
        if (fwAttrs.isEmpty()) throw new RuntimeException("could not list the attrs of ${frameworkRes} with ${aapt}")
    }
    fwAttrs
}
def aarRoot = new File(target, 'aar')
def aarDirs = []                               // unpacked AARs, in breadth-first order
def unpack = { String g, String a, String v, File file ->      // -> list of [g, a, v, jar]
    def dir = new File(aarRoot, "${g}_${a}_${v}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.lastModified() < file.lastModified()) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(file).withCloseable { zip ->
            zip.entries().each { e ->
                def n = e.name
                if (e.directory || !(n in ['classes.jar', 'AndroidManifest.xml', 'R.txt'] || n.startsWith('res/') ||
                        n.startsWith('assets/') || (n.startsWith('libs/') && n.endsWith('.jar')))) return
                def out = new File(dir, n); out.parentFile.mkdirs()
                zip.getInputStream(e).withCloseable { ins -> out.withOutputStream { it << ins } }
            }
        }
        // make the library's values*/*.xml digestible for aapt v1 with the API 29 framework-res.apk:
        //  - aapt2's <id name="x"/> shorthand -> <item type="id" name="x"/>
        //  - drop uses of framework attrs newer than API 29 (in practice only android:lStar, core >= 1.7);
        //    the R.styleable.<S>_android_<attr> fields are re-added after aapt (see 3.)
        def removed = [] as Set
        def res = new File(dir, 'res')
        if (res.isDirectory()) res.eachFileRecurse { f ->
            if (!f.name.endsWith('.xml') || !f.parentFile.name.startsWith('values')) return
            def t = f.text
            def t2 = t.replaceAll(/<id name=/, '<item type="id" name=').replaceAll(/<\/id>/, '</item>')
            t2 = t2.replaceAll(/\s*<attr name="android:(\w+)"\s*\/>|\s*<item name="android:(\w+)">[^<]*<\/item>/) { all, n1, n2 ->
                def n = n1 ?: n2
                if (n in frameworkAttrs()) return all
                removed << n; return ''
            }
            if (t2 != t) f.text = t2
        }
        new File(dir, '.removed-android-attrs').text = removed.join('\n')
        stamp.text = file.path
    }
    aarDirs << dir
    def jars = []
    if (new File(dir, 'classes.jar').exists()) jars << [g, a, v, new File(dir, 'classes.jar')]
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each {
        jars << [g, a + '_' + it.name.replace('.jar', ''), v, it]
    }
    jars
}

def handler = session.container.lookup(ArtifactHandlerManager).getArtifactHandler('jar')
def newArtifact = { g, a, v, scope, File f ->
    def art = new org.apache.maven.artifact.DefaultArtifact(g, a, v, scope, 'jar', null, handler)
    art.file = f; art.resolved = true
    art
}

// 2a. AARs that Maven resolved itself (declared with <type>aar</type>, e.g. robolectric -> androidx.test:monitor)
def resolved = new LinkedHashSet(project.@resolvedArtifacts ?: [])   // gmavenplus 'execute' resolves 'test' first
resolved.findAll { it.type == 'aar' || it.file?.name?.endsWith('.aar') }.each { art ->
    resolved.remove(art)
    unpack(art.groupId, art.artifactId, art.version, art.file).each { g, a, v, f -> resolved << newArtifact(g, a, v, art.scope, f) }
}

// 2b. the ${aar.dependencies} closure
def classpath = []                             // [g, a, v, jar]
best.each { ga, v ->
    if (ga in declared || ga ==~ stdlib) return
    def (g, a) = ga.split(':')
    def packaging = packagingOf(g, a, v)
    if (packaging == 'pom') return
    def ext = packaging == 'aar' ? 'aar' : 'jar'
    File file
    try {
        file = system.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact(g, a, ext, v), repos, null)).artifact.file
    } catch (Exception e) {
        log.warn("aar.groovy: skipping ${ga}:${ext}:${v}: ${e.message}")
        return
    }
    if (ext == 'jar') classpath << [g, a, v, file]
    else classpath.addAll(unpack(g, a, v, file))
}

def mavenByGa = resolved.collectEntries { [(it.groupId + ':' + it.artifactId): it] }
classpath.each { g, a, v, f ->
    def other = mavenByGa[g + ':' + a]         // same library already on Maven's classpath (e.g. via robolectric)
    if (other != null) {
        if (new ComparableVersion(v) <= new ComparableVersion(other.version)) {
            if (other.scope == 'test') other.scope = 'compile'   // main code needs it too
            return
        }
        resolved.remove(other)
    }
    resolved << newArtifact(g, a, v, 'compile', f)
    // safety net in case Maven re-resolves this project later: the same jars as system-scope model deps
    project.model.addDependency(new org.apache.maven.model.Dependency(
            groupId: g, artifactId: a, version: v, scope: 'system', systemPath: f.absolutePath))
}
project.setResolvedArtifacts(resolved)
log.info("aar.groovy: ${aarDirs.size()} AARs unpacked, ${classpath.size()} jars from the AAR closure")

// ---------------------------------------------------------------- 3. aapt -> resources.ap_ + R.java
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appRes = new File(base, 'src/main/res')
def appAssets = new File(base, 'src/main/assets')
def genDir = new File(target, 'generated-sources/r')
def outDir = new File(target, 'android')
def apk = new File(outDir, 'resources.ap_')
// R classes only for libraries that have resources (non-empty R.txt, or res/ without R.txt)
def libPackages = aarDirs.findAll { d ->
    def rtxt = new File(d, 'R.txt')
    rtxt.exists() ? rtxt.length() > 0 : new File(d, 'res').isDirectory()
}.collect { d ->
    def mf = new File(d, 'AndroidManifest.xml')
    def m = mf.exists() ? (mf.text =~ /package\s*=\s*"([^"]+)"/) : null
    (m != null && m.find()) ? m.group(1) : null
}.findAll { it && it != appPackage }
libPackages = (libPackages + (P['android.extra.packages'] ?: '').split(':').findAll { it }).unique()
def resDirs = ([appRes] + aarDirs.collect { new File(it, 'res') }).findAll { it.isDirectory() }
def assetDirs = ([appAssets] + aarDirs.collect { new File(it, 'assets') }).findAll { it.isDirectory() }

genDir.deleteDir(); genDir.mkdirs(); outDir.mkdirs()
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', frameworkRes, '-J', genDir.path, '-F', apk.path,
           '--output-text-symbols', outDir.path]
if (libPackages) cmd += ['--extra-packages', libPackages.join(':')]
resDirs.each { cmd += ['-S', it.path] }        // first -S wins: the app's res, then libraries
assetDirs.each { cmd += ['-A', it.path] }
def proc = cmd.collect { it.toString() }.execute()
def sout = new StringBuilder(), serr = new StringBuilder()
proc.waitForProcessOutput(sout, serr)
if (proc.exitValue() != 0)
    throw new RuntimeException("aapt failed (${proc.exitValue()}):\n${serr}\n${sout}\ncommand: ${cmd.join(' ')}")

// re-add R.styleable.<S>_android_<attr> for the attrs dropped in 2., aliased to the library's own
// <S>_<attr> index (androidx.core reads ColorStateListItem_android_lStar on SDK >= 31)
def dropped = aarDirs.collect { new File(it, '.removed-android-attrs') }.findAll { it.exists() }
        .collectMany { it.text.split(/\s+/).findAll { it } as List } as Set
if (dropped) genDir.eachFileRecurse { f ->
    if (f.name != 'R.java') return
    def t = f.text
    def extra = new StringBuilder()
    dropped.each { n ->
        (t =~ /public static final int (\w+)_${n} = (\d+);/).each { all, styleable, idx ->
            if (!t.contains(" ${styleable}_android_${n} ="))
                extra << "        public static final int ${styleable}_android_${n} = ${idx};\n"
        }
    }
    if (extra) f.text = t.replaceFirst(/(public static final class styleable \{\n)/, '$1' + extra.toString().replace('$', '\\$'))
}
project.addCompileSourceRoot(genDir.path)

// ---------------------------------------------------------------- 4. Robolectric binary resources
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def props = new Properties()
props['android_merged_manifest'] = manifest.absolutePath
props['android_merged_resources'] = appRes.absolutePath
props['android_merged_assets'] = appAssets.absolutePath
props['android_resource_apk'] = apk.absolutePath
props['android_custom_package'] = appPackage
cfg.withOutputStream { props.store(it, 'generated by build-support/aar.groovy') }
