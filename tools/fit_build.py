#!/usr/bin/env python3
"""Finds the largest part of src/main/java (then of src/test/java) that compiles and writes build-excludes.txt for the rest.

usage (from the project root): python3 tools/fit_build.py [--keep-hand]
Runs `mvn -o -q compile` again and again. Each round leaves out the files the compilers reject, and with
them every file that uses a class declared in a left-out file; it stops when the rest compiles.
Lines above the marker '# ---- auto' in build-excludes.txt are kept as they are (files left out by hand,
each group with its reason); the part below is written anew, each group under the reason of its first error.
"""
import collections, fnmatch, os, re, subprocess, sys

SRC = 'src/main/java'
EXCL = 'build-excludes.txt'
PROVIDED = {'com/drarovel/all_in_one/R.java'}   # out of the build, but aapt writes the class it declares
MARK = '# ---- auto: files that do not compile yet, grouped by the first thing they lack (tools/fit_build.py)'

def files():
    out = []
    for dp, _, fn in os.walk(SRC):
        for f in fn:
            if f.endswith(('.java', '.kt')):
                out.append(os.path.relpath(os.path.join(dp, f), SRC))
    return sorted(out)

DECL_J = re.compile(r'^(?:(?:public|protected|private|abstract|final|static|sealed|non-sealed|strictfp)\s+)*(?:class|interface|enum|@interface|record)\s+(\w+)', re.M)
DECL_K = re.compile(r'^(?:(?:public|internal|private|abstract|final|open|data|sealed|enum|annotation|inline|value|fun|expect|actual)\s+)*(?:class|interface|object|typealias)\s+(\w+)', re.M)
TOPFUN_K = re.compile(r'^(?:(?:public|internal|private|inline|suspend|const|operator|infix|tailrec)\s+)*(?:fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)', re.M)
PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)
IMP = re.compile(r'^\s*import\s+(?:static\s+)?([\w.]+)(\.\*)?', re.M)
WORD = re.compile(r'(?<![\w.])[A-Za-z_]\w*\b')   # a name as written, not a member after a dot
COMMENT = re.compile(r'//[^\n]*|/\*.*?\*/', re.S)

def index(all_files):
    info = {}
    decl = collections.defaultdict(set)          # fqn -> files
    for f in all_files:
        t = open(os.path.join(SRC, f), encoding='utf-8', errors='replace').read()
        m = PKG.search(t)
        pkg = m.group(1) if m else ''
        names = set(DECL_J.findall(t)) if f.endswith('.java') else set(DECL_K.findall(t))
        if f not in PROVIDED:
            for n in names | (set() if f.endswith('.java') else set(TOPFUN_K.findall(t))):
                decl[pkg + '.' + n].add(f)
        imps = IMP.findall(t)
        info[f] = (pkg, names, imps, set(WORD.findall(COMMENT.sub(' ', t))))
    return info, decl

def users(info, decl, gone):
    """files that reference a name declared only in files of `gone`: {file: (name, declaring file)}"""
    lost = {}
    for fqn, fs in decl.items():
        if fs and fs <= gone:
            lost[fqn] = sorted(fs)[0]
    out = {}
    for f, (pkg, names, imps, words) in info.items():
        if f in gone:
            continue
        for imp, star in imps:
            if not star and imp in lost:
                out[f] = (imp.rsplit('.', 1)[1], lost[imp]); break
            if star and any(k.startswith(imp + '.') and k.rsplit('.', 1)[1] in words for k in lost):
                k = next(k for k in lost if k.startswith(imp + '.') and k.rsplit('.', 1)[1] in words)
                out[f] = (k.rsplit('.', 1)[1], lost[k]); break
        else:
            imported = {i.rsplit('.', 1)[1] for i, star in imps if not star}   # an import wins over the package
            for fqn, g in lost.items():
                p, n = fqn.rsplit('.', 1)
                if p == pkg and n in words and n not in names and n not in imported and n in info[g][1]:
                    out[f] = (n, g); break
    return out

ERR = re.compile(r'(?:file://)?(/\S+?\.(?:java|kt)):\[(\d+),\d+\] (.*)')

def compile_round(goal='compile'):
    p = subprocess.run(['mvn', '-o', '-q', '-B', goal], capture_output=True, text=True)
    out = p.stdout + p.stderr
    errs = {}
    lines = out.splitlines()
    for i, l in enumerate(lines):
        l2 = re.sub(r'^\[(ERROR|WARNING)\]\s*', '', l)
        m = ERR.search(l2)
        if not m or not re.search('/(app|test)-src/', m.group(1)) or l.startswith('[WARNING]'):
            continue
        f = re.split('/(?:app|test)-src/', m.group(1), 1)[1]
        msg = m.group(3).strip()
        if 'cannot find symbol' in msg or 'does not exist' in msg:
            for nxt in lines[i + 1:i + 4]:
                s = re.search(r'symbol:\s+(?:class|variable|method|static)?\s*(\S+)', nxt)
                if s:
                    msg = 'lacks ' + s.group(1); break
        ku = re.search(r"Unresolved reference:? '?(\w+)'?", msg)
        if ku:
            msg = 'lacks ' + ku.group(1)
        errs.setdefault(f, msg)
    return p.returncode, errs, out

def reason_key(msg):
    m = re.match(r'lacks (\S+)', msg)
    if m:
        return 'lacks ' + m.group(1).split('(')[0]
    if 'duplicate class' in msg or 'Redeclaration' in msg:
        return 'a second copy of a class that another file declares (piece or duplicate)'
    if 'package' in msg and 'does not exist' in msg:
        return msg
    return re.sub(r"'[^']*'|\"[^\"]*\"", "'…'", msg)[:90]

def main():
    hand = []
    if os.path.exists(EXCL):
        txt = open(EXCL).read()
        hand = txt.split(MARK)[0].rstrip('\n').splitlines()
    hand_files = {l.strip() for l in hand if l.strip() and not l.startswith('#')}
    hand_files = {f for f in files() if any(fnmatch.fnmatch(f, h) for h in hand_files)}
    all_files = files()
    info, decl = index(all_files)
    gone = {f: None for f in hand_files}
    reasons = {}
    rnd = 0
    while True:
        rnd += 1
        write(hand, reasons)
        rc, errs, out = compile_round()
        if rc == 0:   # the app compiles: now the tests, each out while what it tests is out
            rc, errs, out = compile_round('test-compile')
        new = {f: m for f, m in errs.items() if f not in gone}
        # Lombok writes its accessors only in a round that compiles: a Lombok class that lacks one of
        # its own accessors while other files fail waits for the next round
        lombok = {f for f, m in new.items() if re.match(r'lacks (get|set|is)[A-Z_]', m)
                  and 'lombok' in open(os.path.join(SRC, f), encoding='utf-8', errors='replace').read()}
        if len(new) > len(lombok):
            new = {f: m for f, m in new.items() if f not in lombok}
        print(f'round {rnd}: rc={rc}, {len(new)} files with errors, {len(gone)} out', flush=True)
        if rc == 0:
            break
        if not new:
            sys.stdout.write(out[-4000:])
            sys.exit('compile fails but names no file of app-src')
        for f, m in new.items():
            gone[f] = m; reasons[f] = reason_key(m)
        while True:
            more = users(info, decl, set(gone))
            if not more:
                break
            for f, (n, g) in more.items():   # out for the same reason as the file it leans on
                gone[f] = n; reasons[f] = reasons.get(g) or 'uses a class that is left out by hand'
    write(hand, reasons)
    print(f'{len(all_files) - len(gone)} of {len(all_files)} files in the build')

def write(hand, reasons):
    groups = collections.defaultdict(list)
    for f, r in reasons.items():
        groups[r].append(f)
    with open(EXCL, 'w') as o:
        o.write('\n'.join(hand).rstrip('\n') + '\n\n' + MARK + '\n')
        for r in sorted(groups, key=lambda r: (-len(groups[r]), r)):
            o.write(f'\n# {r}\n')
            for f in sorted(groups[r]):
                o.write(f.replace('$', '?') + '\n')   # Ant would expand '$$' in a pattern

if __name__ == '__main__':
    main()
