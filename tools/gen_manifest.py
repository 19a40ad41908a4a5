#!/usr/bin/env python3
"""(Re)writes src/main/AndroidManifest.xml from the sources in src/main/java.

Components: every Activity, Service, BroadcastReceiver and ContentProvider class of the app
packages (com.drarovel.**, com.ixromex.**) that is in the build (its file is not listed in
build-excludes.txt), found by following extends / ':' chains across the Java and Kotlin
sources up to a known Android base.  Abstract, non-public, local and inner (non-static)
classes are left out.  Permissions: those the built app code names, plus those its features need.

Usage: python3 tools/gen_manifest.py [--root DIR] [--excludes FILE] [--out FILE|-] [-v]
"""
import argparse
import os
import re
import sys

PACKAGE = 'com.drarovel.all_in_one'
APP_PREFIXES = ('com.drarovel.', 'com.ixromex.')
LAUNCHER = PACKAGE + '.multiService.ui.MultiServiceSplashScreen'
APPLICATION = PACKAGE + '.common.MyApplication'

# Known Android bases.  The app's own multiService.baseClass.BaseActivity is absent from the
# tree (written later), so it counts as an Activity base here.
KNOWN_BASES = {
    'activity': [
        'android.app.Activity', 'android.app.ListActivity', 'android.app.NativeActivity',
        'android.preference.PreferenceActivity', 'androidx.activity.ComponentActivity',
        'androidx.core.app.ComponentActivity', 'androidx.fragment.app.FragmentActivity',
        'androidx.appcompat.app.AppCompatActivity', 'android.support.v4.app.FragmentActivity',
        'android.support.v7.app.AppCompatActivity',
        PACKAGE + '.multiService.baseClass.BaseActivity',
    ],
    'service': [
        'android.app.Service', 'android.app.IntentService', 'android.app.job.JobService',
        'androidx.core.app.JobIntentService', 'androidx.lifecycle.LifecycleService',
        'android.service.notification.NotificationListenerService',
        'android.accessibilityservice.AccessibilityService',
        'com.google.firebase.messaging.FirebaseMessagingService',
        'com.google.firebase.iid.FirebaseInstanceIdService',
    ],
    'receiver': [
        'android.content.BroadcastReceiver', 'android.appwidget.AppWidgetProvider',
        'androidx.legacy.content.WakefulBroadcastReceiver',
    ],
    'provider': [
        'android.content.ContentProvider', 'androidx.core.content.FileProvider',
        'android.support.v4.content.FileProvider',
    ],
    'application': ['android.app.Application', 'androidx.multidex.MultiDexApplication'],
}
BASE_KIND = {fqn: kind for kind, names in KNOWN_BASES.items() for fqn in names}
FCM_SERVICE = 'com.google.firebase.messaging.FirebaseMessagingService'
FCM_ACTION = 'com.google.firebase.MESSAGING_EVENT'
FILE_PROVIDER = 'androidx.core.content.FileProvider'

# Permissions the code's features need (no explicit permission name in the code).
FEATURE_PERMISSIONS = [
    ('INTERNET', r'\bApiManagerNew\b|\bHttpURLConnection\b|\bokhttp3\.|\bWebView\b|\bloadUrl\('),
    ('ACCESS_NETWORK_STATE', r'\bConnectivityManager\b|\bgetActiveNetworkInfo\b|\bisNetworkConnected\('),
    ('CALL_PHONE', r'\bIntent\.ACTION_CALL\b|"android\.intent\.action\.CALL"'),
    ('VIBRATE', r'\bVIBRATOR_SERVICE\b|\bVibrator\b'),
    ('WAKE_LOCK', r'\bnewWakeLock\('),
    ('FOREGROUND_SERVICE', r'\bstartForeground\('),
    ('RECEIVE_BOOT_COMPLETED', r'\bACTION_BOOT_COMPLETED\b|"android\.intent\.action\.BOOT_COMPLETED"'),
]
PERMISSION_RE = re.compile(r'\b(?:Manifest\.permission|android\.permission)\.([A-Z][A-Z0-9_]*)\b')

JAVA_MODIFIERS = {'public', 'protected', 'private', 'static', 'abstract', 'final', 'strictfp',
                  'sealed', 'non-sealed'}
KT_MODIFIERS = {'public', 'protected', 'private', 'internal', 'abstract', 'final', 'open', 'sealed',
                'data', 'enum', 'annotation', 'inner', 'inline', 'value', 'expect', 'actual',
                'external', 'fun', 'companion'}
KT_HEADER_STOP = {'class', 'interface', 'object', 'fun', 'val', 'var', 'typealias', 'private',
                  'public', 'internal', 'protected', 'open', 'abstract', 'data', 'sealed', 'enum',
                  'annotation', 'inner', 'override', 'const', 'lateinit', 'import', 'companion',
                  'init', '@', ';', '}'}


# ---------------------------------------------------------------- excludes (Ant patterns)

def ant_to_regex(pattern):
    p = pattern.strip().replace('\\', '/').lstrip('/')
    if p.endswith('/'):
        p += '**'
    out, i = [], 0
    while i < len(p):
        if p.startswith('**/', i):
            out.append('(?:.*/)?')
            i += 3
        elif p.startswith('/**', i) and i + 3 == len(p):
            out.append('(?:/.*)?')
            i += 3
        elif p.startswith('**', i):
            out.append('.*')
            i += 2
        elif p[i] == '*':
            out.append('[^/]*')
            i += 1
        elif p[i] == '?':
            out.append('[^/]')
            i += 1
        else:
            out.append(re.escape(p[i]))
            i += 1
    return re.compile(''.join(out) + r'\Z')


def read_excludes(path):
    if not path or not os.path.isfile(path):
        return []
    pats = []
    with open(path, encoding='utf-8') as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith('#'):
                pats.append(ant_to_regex(line))
    return pats


# ---------------------------------------------------------------- lexing

def strip_code(text):
    """Blanks comments, string and char literals (keeping newlines)."""
    out, i, n = [], 0, len(text)
    while i < n:
        c = text[i]
        if text.startswith('//', i):
            j = text.find('\n', i)
            i = n if j < 0 else j
        elif text.startswith('/*', i):
            j = text.find('*/', i + 2)
            j = n if j < 0 else j + 2
            out.append('\n' * text.count('\n', i, j))
            i = j
        elif text.startswith('"""', i):
            j = text.find('"""', i + 3)
            j = n if j < 0 else j + 3
            while j < n and text[j] == '"':
                j += 1
            out.append('""' + '\n' * text.count('\n', i, j))
            i = j
        elif c == '"' or c == "'":
            j, depth = i + 1, 0
            while j < n:
                d = text[j]
                if d == '\\':
                    j += 2
                    continue
                if c == '"' and depth == 0 and text.startswith('${', j):
                    depth, j = 1, j + 2
                    continue
                if depth:
                    depth += (d == '{') - (d == '}')
                elif d == c or d == '\n':
                    break
                j += 1
            out.append(c + c)
            i = j + 1
        else:
            out.append(c)
            i += 1
    return ''.join(out)


TOKEN_RE = re.compile(r'`[^`\n]*`|[A-Za-z_$][\w$]*|::|\d[\w.]*|\S')


def tokens_of(code):
    return [t.strip('`') if t.startswith('`') else t for t in TOKEN_RE.findall(code)]


# ---------------------------------------------------------------- parsing

class TypeDecl:
    def __init__(self, fqn, binary, pkg, kotlin):
        self.fqn, self.binary, self.pkg, self.kotlin = fqn, binary, pkg, kotlin
        self.supers = []          # candidate superclass names as written
        self.kw = 'class'
        self.mods = set()
        self.local = False
        self.nested_in = None     # enclosing TypeDecl
        self.members = {}         # simple name -> fqn of member types
        self.files = []
        self.imports = {}
        self.wild = []
        self.overrides = set()    # method names declared in the body


def skip_balanced(toks, i, open_t, close_t):
    depth = 0
    while i < len(toks):
        if toks[i] == open_t:
            depth += 1
        elif toks[i] == close_t:
            depth -= 1
            if depth == 0:
                return i + 1
        i += 1
    return i


def read_qualified(toks, i):
    parts = []
    while i < len(toks) and re.match(r'[A-Za-z_$]', toks[i]):
        parts.append(toks[i])
        if i + 2 < len(toks) and toks[i + 1] == '.' and re.match(r'[A-Za-z_$]', toks[i + 2]):
            i += 2
        else:
            i += 1
            break
    return '.'.join(parts), i


def modifiers_before(toks, k, kotlin):
    mods = set()
    allowed = KT_MODIFIERS if kotlin else JAVA_MODIFIERS
    j = k - 1
    while j >= 0:
        t = toks[j]
        if t in allowed:
            mods.add(t)
            j -= 1
        elif t == ')':
            depth = 0
            while j >= 0:
                depth += (toks[j] == ')') - (toks[j] == '(')
                j -= 1
                if depth == 0:
                    break
        elif re.match(r'[A-Za-z_$]', t):
            m = j
            while m - 2 >= 0 and toks[m - 1] == '.':
                m -= 2
            if m - 1 >= 0 and toks[m - 1] == '@':
                j = m - 2
            elif m - 2 >= 0 and toks[m - 1] == ':' and toks[m - 2] in ('file', 'field', 'get', 'set', 'param'):
                j = m - 4 if m - 3 >= 0 and toks[m - 3] == '@' else m - 3
            else:
                break
        elif t == '@':
            j -= 1
        else:
            break
    return mods


def parse_header(toks, i, kotlin, kw):
    """i points just after the type name. Returns (supers, index of body '{' or None, end)."""
    n = len(toks)
    supers = []
    if i < n and toks[i] == '<':
        i = skip_balanced(toks, i, '<', '>')
    if not kotlin:
        while i < n and toks[i] not in ('{', ';'):
            if toks[i] == 'extends' and kw == 'class':
                name, i = read_qualified(toks, i + 1)
                supers.append((name, True))
                continue
            if toks[i] == '(':
                i = skip_balanced(toks, i, '(', ')')
                continue
            i += 1
        return supers, (i if i < n and toks[i] == '{' else None), i
    # Kotlin: [modifiers constructor] [(params)] [: Super(args), Iface, ...] [where ...] [{]
    while i < n and toks[i] not in ('(', ':', '{') and toks[i] not in KT_HEADER_STOP - {'private', 'public', 'internal', 'protected', '@'}:
        if toks[i] == 'constructor':
            i += 1
            break
        i += 1
    if i < n and toks[i] == '(':
        i = skip_balanced(toks, i, '(', ')')
    if i < n and toks[i] == ':':
        i += 1
        while i < n:
            while i < n and toks[i] == '@':
                _, i = read_qualified(toks, i + 1)
            name, i = read_qualified(toks, i)
            if not name:
                break
            if i < n and toks[i] == '<':
                i = skip_balanced(toks, i, '<', '>')
            called = i < n and toks[i] == '('
            if called:
                i = skip_balanced(toks, i, '(', ')')
            if i < n and toks[i] == 'by':
                i += 1
                while i < n and toks[i] not in (',', '{') and toks[i] not in KT_HEADER_STOP:
                    i = skip_balanced(toks, i, '(', ')') if toks[i] == '(' else i + 1
            supers.append((name, called))
            if i < n and toks[i] == ',':
                i += 1
                continue
            break
    if i < n and toks[i] == 'where':
        while i < n and toks[i] != '{' and toks[i] not in KT_HEADER_STOP:
            i += 1
    return supers, (i if i < n and toks[i] == '{' else None), i


def parse_file(path, rel, types):
    with open(path, encoding='utf-8', errors='replace') as f:
        raw = f.read()
    kotlin = path.endswith('.kt')
    code = strip_code(raw)
    m = re.search(r'^\s*package\s+([\w.]+)', code, re.M)
    pkg = m.group(1) if m else ''
    imports, wild = {}, []
    for m in re.finditer(r'^\s*import\s+(static\s+)?([\w.]+?)(\.\*)?\s*(?:as\s+(\w+))?\s*;?\s*$', code, re.M):
        if m.group(1):
            continue
        if m.group(3):
            wild.append(m.group(2))
        else:
            imports[m.group(4) or m.group(2).rsplit('.', 1)[-1]] = m.group(2)
    toks = tokens_of(code)
    stack = []                 # entries: TypeDecl (type body) or None (other block)
    pending = {}               # index of '{' -> TypeDecl whose body starts there
    declared = []
    i, n = 0, len(toks)
    while i < n:
        t = toks[i]
        if t == '{':
            stack.append(pending.pop(i, None))
            i += 1
            continue
        if t == '}':
            if stack:
                stack.pop()
            i += 1
            continue
        if stack and stack[-1] is not None and t == 'fun' and kotlin:
            stack[-1].overrides.add(toks[i + 1] if i + 1 < n else '')
        if stack and stack[-1] is not None and not kotlin and t == '(' and i > 0 \
                and re.match(r'[A-Za-z_]', toks[i - 1]) and i > 1 and re.match(r'[A-Za-z_>\]]', toks[i - 2]):
            stack[-1].overrides.add(toks[i - 1])
        if t in ('class', 'interface', 'enum', 'object') and (i == 0 or toks[i - 1] not in ('.', '::')):
            if t == 'object' and not kotlin:
                i += 1
                continue
            if kotlin and t == 'class' and i + 1 < n and toks[i + 1] in ('(',):
                i += 1
                continue
            kw = 'interface' if (t == 'interface' or (i > 0 and toks[i - 1] == '@')) else t
            if kw == 'class' and i > 0 and toks[i - 1] == 'enum':
                kw = 'enum'
            j = i + 1
            name = toks[j] if j < n and re.match(r'[A-Za-z_$]', toks[j]) else None
            if kotlin and t == 'object' and (name is None or name in ('by',)):
                # anonymous object / companion object without a name: a plain block
                name = None
            if name is None:
                i += 1
                continue
            enclosing = None
            local = False
            for e in reversed(stack):
                if e is None:
                    local = True
                else:
                    enclosing = e
                    break
            if stack and stack[-1] is None:
                local = True
            if enclosing is not None and not local:
                fqn, binary = enclosing.fqn + '.' + name, enclosing.binary + '$' + name
            elif enclosing is not None:
                fqn, binary = enclosing.fqn + '.<local>.' + name, enclosing.binary + '$1' + name
            else:
                fqn = (pkg + '.' + name) if pkg else name
                binary = fqn
            td = types.get(fqn)
            supers, body, end = parse_header(toks, j + 1, kotlin, kw)
            mods = modifiers_before(toks, i, kotlin)
            if td is None:
                td = TypeDecl(fqn, binary, pkg, kotlin)
                td.kw, td.mods, td.local = kw, mods, local
                td.nested_in = enclosing if not local else None
                td.imports, td.wild = imports, wild
                td.supers = supers
                types[fqn] = td
            else:   # same class in another piece file
                td.imports = dict(imports, **td.imports)
                td.wild = td.wild + [w for w in wild if w not in td.wild]
                for s in supers:
                    if s not in td.supers:
                        td.supers.append(s)
            if rel not in td.files:
                td.files.append(rel)
            if enclosing is not None and not local:
                enclosing.members[name] = fqn
            declared.append(td)
            if body is not None:
                pending[body] = td
            i = end if end > i else i + 1
            continue
        i += 1
    return pkg, declared


# ---------------------------------------------------------------- resolution

class Index:
    def __init__(self, types):
        self.types = types
        self.unresolved = {}
        self.absent = {}          # app-package supertypes not in the tree -> subclasses

    def known(self, fqn):
        return fqn in self.types or fqn in BASE_KIND

    def resolve(self, name, td):
        parts = name.split('.')
        first, rest = parts[0], parts[1:]

        def join(head):
            return '.'.join([head] + rest)
        scope = td
        while scope is not None:
            if first in scope.members:
                return join(scope.members[first])
            if scope.fqn.rsplit('.', 1)[-1] == first and scope is not td:
                return join(scope.fqn)
            scope = scope.nested_in
        if first in td.imports:
            return join(td.imports[first])
        if td.pkg and self.known(td.pkg + '.' + first):
            return join(td.pkg + '.' + first)
        for w in td.wild:
            if self.known(w + '.' + first):
                return join(w + '.' + first)
        if self.known(name):
            return name
        if not rest and first in ('Object', 'Thread', 'Exception', 'RuntimeException', 'Enum'):
            return 'java.lang.' + first
        if rest and first[:1].islower():
            return name
        self.unresolved.setdefault(name, set()).add(td.fqn)
        return None

    def kind(self, fqn, seen=None):
        """(kind, chain) of a class, following superclasses up to a known base."""
        if fqn in BASE_KIND:
            return BASE_KIND[fqn], [fqn]
        td = self.types.get(fqn)
        if td is None:
            return None, [fqn]
        seen = seen or set()
        if fqn in seen:
            return None, [fqn]
        seen.add(fqn)
        supers = td.supers
        if td.kotlin and any(c for _, c in supers):
            supers = [s for s in supers if s[1]]
        for name, _ in supers:
            r = self.resolve(name, td)
            if r is None:
                continue
            if r.startswith(APP_PREFIXES) and r not in self.types and r not in BASE_KIND:
                self.absent.setdefault(r, set()).add(fqn)
            k, chain = self.kind(r, seen)
            if k:
                return k, [fqn] + chain
        return None, [fqn]


# ---------------------------------------------------------------- manifest

def short_name(binary):
    return binary[len(PACKAGE):] if binary.startswith(PACKAGE + '.') else binary


def res_exists(res_dir, rtype, name):
    """True when src/main/res defines the resource (a file, or an entry in values*/*.xml)."""
    if not os.path.isdir(res_dir):
        return False
    entry = re.compile(r'<(?:%s\b[^>]*\bname="%s"|item\b(?=[^>]*\bname="%s")(?=[^>]*\btype="%s"))'
                       % (rtype, re.escape(name), re.escape(name), rtype))
    for d in sorted(os.listdir(res_dir)):
        full = os.path.join(res_dir, d)
        if not os.path.isdir(full):
            continue
        for f in sorted(os.listdir(full)):
            if (d == rtype or d.startswith(rtype + '-')) and f.split('.', 1)[0] == name:
                return True
            if (d == 'values' or d.startswith('values-')) and f.endswith('.xml'):
                with open(os.path.join(full, f), encoding='utf-8', errors='replace') as fh:
                    if entry.search(fh.read()):
                        return True
    return False


def esc(s):
    return s.replace('&', '&amp;').replace('"', '&quot;').replace('<', '&lt;')


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    ap = argparse.ArgumentParser(description=__doc__.split('\n')[0])
    ap.add_argument('--root', default=os.path.dirname(here), help='project root (default: parent of tools/)')
    ap.add_argument('--excludes', help='excludes file (default: ROOT/build-excludes.txt)')
    ap.add_argument('--out', help="output file, '-' for stdout (default: ROOT/src/main/AndroidManifest.xml)")
    ap.add_argument('-v', '--verbose', action='store_true', help='print components, chains and unresolved names')
    args = ap.parse_args()
    root = os.path.abspath(args.root)
    src = os.path.join(root, 'src', 'main', 'java')
    res_dir = os.path.join(root, 'src', 'main', 'res')
    excl = read_excludes(args.excludes or os.path.join(root, 'build-excludes.txt'))
    out = args.out or os.path.join(root, 'src', 'main', 'AndroidManifest.xml')

    types, file_info = {}, []
    for dirpath, dirnames, filenames in os.walk(src):
        dirnames.sort()
        for fn in sorted(filenames):
            if not fn.endswith(('.java', '.kt')):
                continue
            path = os.path.join(dirpath, fn)
            rel = os.path.relpath(path, src).replace(os.sep, '/')
            excluded = any(p.match(rel) for p in excl)
            pkg, _ = parse_file(path, rel, types)
            file_info.append((rel, path, pkg, excluded))
    built_files = {rel for rel, _, _, ex in file_info if not ex}
    idx = Index(types)

    comps = {'activity': [], 'service': [], 'receiver': [], 'provider': []}
    skipped = []
    for fqn in sorted(types):
        td = types[fqn]
        if not fqn.startswith(APP_PREFIXES) or td.kw != 'class':
            continue
        kind, chain = idx.kind(fqn)
        if kind not in comps:
            continue
        why = None
        if td.local:
            why = 'local class'
        elif 'abstract' in td.mods or 'sealed' in td.mods:
            why = 'abstract'
        elif td.nested_in is not None and (('inner' in td.mods) if td.kotlin else
                                          ('static' not in td.mods and td.nested_in.kw == 'class')):
            why = 'inner (non-static) class'
        elif (not td.kotlin and 'public' not in td.mods) or (td.kotlin and 'private' in td.mods):
            why = 'not public'
        elif not any(f in built_files for f in td.files):
            why = 'excluded from build'
        if why:
            skipped.append((kind, fqn, why))
            continue
        comps[kind].append((td, chain))

    # Permissions: named in built app code, plus feature needs.
    app_code = []
    for rel, path, pkg, ex in file_info:
        if ex or not (pkg + '.').startswith(APP_PREFIXES):
            continue
        with open(path, encoding='utf-8', errors='replace') as f:
            app_code.append((rel, f.read()))
    perms = {}
    for rel, text in app_code:
        for m in PERMISSION_RE.finditer(text):
            perms.setdefault(m.group(1), rel)
    for perm, pat in FEATURE_PERMISSIONS:
        rx = re.compile(pat)
        for rel, text in app_code:
            if rx.search(strip_code(text)):
                perms.setdefault(perm, rel)
                break

    # FileProvider authorities from getUriForFile(..., authority, ...) anywhere in the build.
    authorities = {}
    for rel, path, pkg, ex in file_info:
        if ex:
            continue
        with open(path, encoding='utf-8', errors='replace') as f:
            text = f.read()
        if 'getUriForFile' not in text:
            continue
        for m in re.finditer(r'getUriForFile\s*\(([^;\n]*)', text):
            args_txt = m.group(1)
            lit = re.search(r'"([\w.]+)"', args_txt)
            suffix = None
            if lit and '.' in lit.group(1) and not lit.group(1).startswith('.'):
                auth = lit.group(1)
            else:
                var = re.match(r'[^,]*,\s*(\w+)', args_txt)
                expr = args_txt
                if var:
                    d = re.search(r'\b(?:val|var|String|final String)\s+%s\s*(?::\s*String)?\s*=\s*([^;\n]+)' % var.group(1), text)
                    if d:
                        expr = d.group(1)
                sm = re.search(r'(?:packageName|getPackageName\(\)|APPLICATION_ID)\s*\+\s*"(\.[\w.]+)"', expr)
                if not sm:
                    continue
                suffix = sm.group(1)
                auth = PACKAGE + suffix
            authorities.setdefault(auth, rel)

    # ------------------------------------------------------------ write
    L = ['<?xml version="1.0" encoding="utf-8"?>',
         '<!-- Generated by tools/gen_manifest.py; edit that script, not this file. -->',
         '<manifest xmlns:android="http://schemas.android.com/apk/res/android"',
         '    package="%s">' % PACKAGE, '',
         '    <uses-sdk android:minSdkVersion="21" android:targetSdkVersion="34" />']
    if perms:
        L.append('')
    for p in sorted(perms):
        L.append('    <uses-permission android:name="android.permission.%s" />' % p)
    icon = None
    for rtype, name in (('mipmap', 'ic_launcher'), ('drawable', 'ic_launcher'),
                        ('drawable', 'ic_launcher_new_new')):
        if res_exists(res_dir, rtype, name):
            icon = '@%s/%s' % (rtype, name)
            break
    app_attrs = [('android:name', short_name(APPLICATION)), ('android:icon', icon),
                 ('android:label', '@string/app_name'),
                 ('android:networkSecurityConfig', '@xml/network_sequirity_config'),
                 ('android:theme', '@style/AppTheme'), ('android:usesCleartextTraffic', 'true')]
    app_attrs = [(k, v) for k, v in app_attrs if v]
    L += ['', '    <application']
    for n_, (k, v) in enumerate(app_attrs):
        L.append('        %s="%s"%s' % (k, esc(v), '>' if n_ == len(app_attrs) - 1 else ''))

    def leaf(tag, name, extra=(), children=()):
        attrs = ' '.join('%s="%s"' % (k, esc(v)) for k, v in [('android:name', name)] + list(extra))
        if not children:
            L.append('        <%s %s />' % (tag, attrs))
        else:
            L.append('        <%s %s>' % (tag, attrs))
            L.extend('            ' + c for c in children)
            L.append('        </%s>' % tag)

    launcher_present = False
    acts = sorted(comps['activity'], key=lambda c: (c[0].binary != LAUNCHER, short_name(c[0].binary)))
    for td, _ in acts:
        if td.binary == LAUNCHER:
            launcher_present = True
            leaf('activity', short_name(td.binary), [('android:exported', 'true')],
                 ['<intent-filter>',
                  '    <action android:name="android.intent.action.MAIN" />',
                  '    <category android:name="android.intent.category.LAUNCHER" />',
                  '</intent-filter>'])
        else:
            leaf('activity', short_name(td.binary), [('android:exported', 'false')])
    # FCM: the MESSAGING_EVENT filter goes to the services that handle messages or new tokens
    # (override onMessageReceived or onNewToken); if none does, to every FirebaseMessagingService subclass.
    fcm = [td for td, chain in comps['service'] if FCM_SERVICE in chain]
    # Google Play services starts one service for the action, the best that the package manager
    # resolves: when several have the filter, those that handle messages get the higher priority.
    fcm_handlers = [td for td in fcm if td.overrides & {'onMessageReceived', 'onNewToken'}] or fcm
    for td, chain in sorted(comps['service'], key=lambda c: short_name(c[0].binary)):
        children = []
        if td in fcm_handlers:
            first = len(fcm_handlers) > 1 and 'onMessageReceived' in td.overrides
            children = ['<intent-filter%s>' % (' android:priority="1"' if first else ''),
                        '    <action android:name="%s" />' % FCM_ACTION, '</intent-filter>']
        leaf('service', short_name(td.binary), [('android:exported', 'false')], children)
    # Receivers: no present code sends to or registers a manifest receiver by action, so none
    # gets an intent-filter (runtime receivers registered with registerReceiver are not declared).
    for td, chain in sorted(comps['receiver'], key=lambda c: short_name(c[0].binary)):
        leaf('receiver', short_name(td.binary), [('android:exported', 'false')])
    providers = sorted(comps['provider'], key=lambda c: short_name(c[0].binary))
    for td, chain in providers:
        auth = PACKAGE + '.' + td.binary.rsplit('.', 1)[-1].lower()
        leaf('provider', short_name(td.binary), [('android:authorities', auth), ('android:exported', 'false')])
    for auth in sorted(authorities):
        paths = '@xml/file_provider_paths' if auth.endswith('.fileprovider') else '@xml/provider_paths'
        leaf('provider', FILE_PROVIDER, [('android:authorities', auth), ('android:exported', 'false'),
                                         ('android:grantUriPermissions', 'true')],
             ['<meta-data', '    android:name="android.support.FILE_PROVIDER_PATHS"',
              '    android:resource="%s" />' % paths])
    L += ['    </application>', '</manifest>', '']
    xml = '\n'.join(L)

    if out == '-':
        sys.stdout.write(xml)
    else:
        os.makedirs(os.path.dirname(out), exist_ok=True)
        old = open(out, encoding='utf-8').read() if os.path.isfile(out) else None
        if old != xml:
            with open(out, 'w', encoding='utf-8') as f:
                f.write(xml)

    # ------------------------------------------------------------ report (stderr)
    log = sys.stderr
    counts = ', '.join('%s %d' % (k, len(v)) for k, v in comps.items())
    print('gen_manifest: %s; FileProvider %d; permissions %d; %d excluded files'
          % (counts, len(authorities), len(perms), len(file_info) - len(built_files)), file=log)
    if not launcher_present:
        print('WARNING: launcher %s is not in the build' % LAUNCHER, file=log)
    app_td = types.get(APPLICATION)
    if app_td is None or not any(f in built_files for f in app_td.files):
        print('WARNING: application class %s is not in the build' % APPLICATION, file=log)
    for rtype, name in (('string', 'app_name'), ('style', 'AppTheme'), ('xml', 'network_sequirity_config')) + \
            tuple(('xml', ('file_provider_paths' if a.endswith('.fileprovider') else 'provider_paths')) for a in authorities):
        if not res_exists(res_dir, rtype, name):
            print('note: @%s/%s is not defined in src/main/res yet' % (rtype, name), file=log)
    if args.verbose:
        for kind, lst in comps.items():
            for td, chain in sorted(lst, key=lambda c: c[0].binary):
                print('%-9s %s  <- %s' % (kind, short_name(td.binary), ' > '.join(chain[1:])), file=log)
        for kind, fqn, why in skipped:
            print('skipped   %s %s (%s)' % (kind, fqn, why), file=log)
        for p in sorted(perms):
            print('permission %s (%s)' % (p, perms[p]), file=log)
        for a in sorted(authorities):
            print('provider authority %s (%s)' % (a, authorities[a]), file=log)
        app_unres = sorted(k for k, v in idx.unresolved.items() if any(f.startswith(APP_PREFIXES) for f in v))
        if app_unres:
            print('unresolved supertypes in app classes: %s' % ', '.join(app_unres), file=log)
        for a in sorted(idx.absent):
            print('absent app supertype %s (of %s)' % (a, ', '.join(sorted(idx.absent[a]))), file=log)
    return 0


if __name__ == '__main__':
    sys.exit(main())
