#!/usr/bin/env python3
"""Generate src/main/res/layout/*.xml from the code.

Every layout named in the R class (the R*.java pieces at git HEAD and in the work tree, and
res/values/public.xml) and every
R.layout.X the app code names gets a file.  A layout holds just the views the code binds
or looks up in it (ButterKnife *_ViewBinding / $$ViewBinder, @BindView fields, PlaceHolderView
@View/@Click holders, findViewById on the activity, the inflated view or the dialog), each
with the type the code casts it to.  Layouts no code uses get an empty FrameLayout.

Usage: python3 tools/gen_layouts.py [--report]      (run from anywhere; rewrites the layout dir)
"""
import os
import re
import subprocess
import sys
from collections import OrderedDict, defaultdict

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
APP = os.path.join(SRC, 'com', 'drarovel')
OUT = os.path.join(ROOT, 'src', 'main', 'res', 'layout')
R_PATH = 'src/main/java/com/drarovel/all_in_one/'

# Numeric view ids the code writes as literals whose name is in no R piece.  0x7f0b09f2 lies
# between `selected` (0x7f0b09d8) and `shipping_info_widget` (0x7f0b0a1c), and the same
# holder shape elsewhere (MainActivity.12 HolderServicesCtegory) clicks R.id.service_name.
EXTRA_NUMERIC_IDS = {2131429874: 'service_name'}

# Layouts the code inflates only to draw them into a map marker's bitmap (createDrawableFromView):
# they bind no view, and an empty one measures 0x0, which Bitmap.createBitmap refuses.  Each holds
# a plain placeholder image (drawable/marker_placeholder, one solid shape).
MARKER_ICONS = {'marker_pick', 'marker_drop', 'mian_activity_marker', 'green_dot_layout', 'green_marker',
                'destination_marker'}
# Views whose text the code reads back as a number (the mover counts: Integer.parseInt(tvMover.getText()...)) start at 0.
NUMBER_TEXT_IDS = {'tv_mover'}

# ---------------------------------------------------------------------------------------------
# widget class knowledge: parent of each type (short names = android.widget/view/webkit)
PARENT = {
    'TextView': 'View', 'Button': 'TextView', 'EditText': 'TextView',
    'AutoCompleteTextView': 'EditText', 'MultiAutoCompleteTextView': 'AutoCompleteTextView',
    'CompoundButton': 'Button', 'CheckBox': 'CompoundButton', 'RadioButton': 'CompoundButton',
    'Switch': 'CompoundButton', 'ToggleButton': 'CompoundButton', 'CheckedTextView': 'TextView',
    'Chronometer': 'TextView', 'TextClock': 'TextView',
    'ImageView': 'View', 'ImageButton': 'ImageView', 'ImageSwitcher': 'ViewSwitcher',
    'ViewSwitcher': 'ViewAnimator', 'ViewAnimator': 'FrameLayout', 'ViewFlipper': 'ViewAnimator',
    'TextSwitcher': 'ViewSwitcher',
    'ViewGroup': 'View', 'LinearLayout': 'ViewGroup', 'RadioGroup': 'LinearLayout',
    'TableLayout': 'LinearLayout', 'TableRow': 'LinearLayout', 'FrameLayout': 'ViewGroup',
    'RelativeLayout': 'ViewGroup', 'ScrollView': 'FrameLayout', 'HorizontalScrollView': 'FrameLayout',
    'ProgressBar': 'View', 'AbsSeekBar': 'ProgressBar', 'SeekBar': 'AbsSeekBar', 'RatingBar': 'AbsSeekBar',
    'AdapterView': 'ViewGroup', 'AbsListView': 'AdapterView', 'ListView': 'AbsListView',
    'GridView': 'AbsListView', 'AbsSpinner': 'AdapterView', 'Spinner': 'AbsSpinner',
    'WebView': 'AbsoluteLayout', 'AbsoluteLayout': 'ViewGroup', 'VideoView': 'SurfaceView',
    'SurfaceView': 'View', 'ViewStub': 'View', 'Space': 'View', 'NumberPicker': 'LinearLayout',
    'DatePicker': 'FrameLayout', 'TimePicker': 'FrameLayout', 'CalendarView': 'FrameLayout',
    'SearchView': 'LinearLayout',
    'androidx.appcompat.widget.AppCompatTextView': 'TextView',
    'androidx.appcompat.widget.AppCompatButton': 'Button',
    'androidx.appcompat.widget.AppCompatEditText': 'EditText',
    'androidx.appcompat.widget.AppCompatImageView': 'ImageView',
    'androidx.appcompat.widget.AppCompatImageButton': 'ImageButton',
    'androidx.appcompat.widget.AppCompatCheckBox': 'CheckBox',
    'androidx.appcompat.widget.AppCompatRadioButton': 'RadioButton',
    'androidx.appcompat.widget.AppCompatSpinner': 'Spinner',
    'androidx.appcompat.widget.AppCompatAutoCompleteTextView': 'AutoCompleteTextView',
    'androidx.appcompat.widget.SwitchCompat': 'CompoundButton',
    'androidx.appcompat.widget.Toolbar': 'ViewGroup',
    'androidx.appcompat.widget.SearchView': 'LinearLayout',
    'com.google.android.material.button.MaterialButton': 'androidx.appcompat.widget.AppCompatButton',
    'com.google.android.material.textfield.TextInputEditText': 'androidx.appcompat.widget.AppCompatEditText',
    'com.google.android.material.textfield.TextInputLayout': 'LinearLayout',
    'com.google.android.material.floatingactionbutton.FloatingActionButton': 'ImageButton',
    'com.google.android.material.tabs.TabLayout': 'HorizontalScrollView',
    'com.google.android.material.navigation.NavigationView': 'FrameLayout',
    'com.google.android.material.bottomnavigation.BottomNavigationView': 'FrameLayout',
    'com.google.android.material.card.MaterialCardView': 'androidx.cardview.widget.CardView',
    'com.google.android.material.switchmaterial.SwitchMaterial': 'androidx.appcompat.widget.SwitchCompat',
    'com.google.android.material.appbar.AppBarLayout': 'LinearLayout',
    'com.google.android.material.chip.ChipGroup': 'ViewGroup',
    'com.google.android.material.chip.Chip': 'CheckBox',
    'androidx.cardview.widget.CardView': 'FrameLayout',
    'androidx.core.widget.NestedScrollView': 'FrameLayout',
    'androidx.recyclerview.widget.RecyclerView': 'ViewGroup',
    'com.sam.placer.PlaceHolderView': 'androidx.recyclerview.widget.RecyclerView',
    'androidx.viewpager.widget.ViewPager': 'ViewGroup',
    'androidx.viewpager2.widget.ViewPager2': 'ViewGroup',
    'androidx.constraintlayout.widget.ConstraintLayout': 'ViewGroup',
    'androidx.coordinatorlayout.widget.CoordinatorLayout': 'ViewGroup',
    'androidx.drawerlayout.widget.DrawerLayout': 'ViewGroup',
    'androidx.swiperefreshlayout.widget.SwipeRefreshLayout': 'ViewGroup',
    'androidx.fragment.app.FragmentContainerView': 'FrameLayout',
    'de.hdodenhof.circleimageview.CircleImageView': 'ImageView',
    'com.hbb20.CountryCodePicker': 'RelativeLayout',
}
ABSTRACT = {'ViewGroup': 'FrameLayout', 'AdapterView': 'ListView', 'AbsListView': 'ListView',
            'CompoundButton': 'CheckBox', 'AbsSeekBar': 'SeekBar', 'AbsSpinner': 'Spinner',
            'ViewAnimator': 'ViewFlipper'}
SHORT_PKGS = ('android.widget.', 'android.webkit.', 'android.view.')
DRAWERS = ('androidx.drawerlayout.widget.DrawerLayout', 'com.mxn.soul.flowingdrawer_core.FlowingDrawer')
COORD = 'androidx.coordinatorlayout.widget.CoordinatorLayout'
BUTTONISH = 'Button'

# methods whose inflated (or content) layout is the class's own view
DEFAULT_METHODS = {'onCreateView', 'onCreateViewHolder', 'getView', 'getDropDownView', 'instantiateItem',
                   'onCreateDialog', 'newView', 'onFinishInflate', 'setupDialog', 'init', 'onCreate',
                   'getItemContentLayout', 'initView', 'initViews'}


def ancestors(t):
    out = [t]
    while t in PARENT:
        t = PARENT[t]
        out.append(t)
    if out[-1] != 'View':
        out.append('View')
    return out


def merge_types(types):
    """Pick a type that is an instance of all; None when they conflict."""
    ts = [t for t in types if t]
    if not ts:
        return 'View', False
    best = None
    for t in ts:
        anc = ancestors(t)
        if all(o in anc for o in ts):
            best = t
            break
    if best is None:
        # most frequent, prefer the most specific
        cnt = defaultdict(int)
        for t in ts:
            cnt[t] += 1
        best = sorted(cnt, key=lambda t: (-cnt[t], -len(ancestors(t))))[0]
        return best, True
    return best, False


# ---------------------------------------------------------------------------------------------
def blank(src, kotlin):
    """Blank comments and string/char contents (same length, newlines kept)."""
    out = list(src)
    i, n = 0, len(src)

    def clear(a, b):
        for k in range(a, b):
            if out[k] != '\n':
                out[k] = ' '
    while i < n:
        c = src[i]
        if c == '/' and src.startswith('//', i):
            j = src.find('\n', i)
            j = n if j < 0 else j
            clear(i, j)
            i = j
        elif c == '/' and src.startswith('/*', i):
            j = src.find('*/', i + 2)
            j = n if j < 0 else j + 2
            clear(i, j)
            i = j
        elif kotlin and src.startswith('"""', i):
            j = src.find('"""', i + 3)
            j = n if j < 0 else j
            clear(i + 3, j)
            i = j + 3
        elif c == '"':
            j = i + 1
            while j < n and src[j] != '"' and src[j] != '\n':
                j += 2 if src[j] == '\\' else 1
            clear(i + 1, min(j, n))
            i = j + 1
        elif c == "'":
            j = i + 1
            while j < n and j < i + 10 and src[j] != "'":
                j += 2 if src[j] == '\\' else 1
            if j < n and src[j] == "'":
                clear(i + 1, j)
                i = j + 1
            else:
                i += 1
        else:
            i += 1
    return ''.join(out)


def brace_pairs(code):
    pairs = {}
    stack = []
    for i, c in enumerate(code):
        if c == '{':
            stack.append(i)
        elif c == '}' and stack:
            pairs[stack.pop()] = i
    return pairs


def match_paren(code, i):
    """i at '(' -> index of matching ')'."""
    d = 0
    for j in range(i, len(code)):
        if code[j] == '(':
            d += 1
        elif code[j] == ')':
            d -= 1
            if d == 0:
                return j
    return len(code) - 1


def match_paren_back(code, j):
    """j at ')' -> index of matching '('."""
    d = 0
    for i in range(j, -1, -1):
        if code[i] == ')':
            d += 1
        elif code[i] == '(':
            d -= 1
            if d == 0:
                return i
    return 0


RID = r'(?<![\w.])(?:com\.drarovel\.all_in_one\.)?R\.id\.(\w+)'
RLAYOUT = r'(?<![\w.])(?:com\.drarovel\.all_in_one\.)?R\.layout\.(\w+)'


class SrcFile:
    def __init__(self, path):
        self.path = path
        self.rel = os.path.relpath(path, SRC)
        self.kotlin = path.endswith('.kt')
        self.src = open(path, encoding='utf-8', errors='replace').read()
        self.code = blank(self.src, self.kotlin)
        m = re.search(r'^\s*package\s+([\w.]+)', self.code, re.M)
        self.pkg = m.group(1) if m else ''
        self.imports = {}
        for m in re.finditer(r'^\s*import\s+([\w.]+)(?:\s+as\s+(\w+))?\s*;?\s*$', self.code, re.M):
            fq = m.group(1)
            self.imports[m.group(2) or fq.rsplit('.', 1)[-1]] = fq
        base = os.path.basename(path)
        self.stem = re.sub(r'(\.\d+)?\.(java|kt)$', '', base)
        self.pairs = brace_pairs(self.code)
        self.classes = []
        self._find_classes()

    def _find_classes(self):
        code = self.code
        for m in re.finditer(r'(?<![\w.$])(class|interface|enum|object)\s+([A-Za-z_$][\w$]*)', code):
            # find the body '{'
            j = m.end()
            depth = 0
            body = None
            while j < len(code):
                c = code[j]
                if c in '(<':
                    depth += 1
                elif c in ')>':
                    depth -= 1
                elif c == '{' and depth <= 0:
                    body = j
                    break
                elif c == ';' and depth <= 0:
                    break
                elif depth <= 0 and re.match(r'(?<![\w.])(class|fun|val|var|object|interface)\b|@', code[j:j + 9]) \
                        and j > m.end():
                    break
                j += 1
            if body is None or body not in self.pairs:
                continue
            # annotations just before the declaration
            k = m.start()
            lo = max(code.rfind(';', 0, k), code.rfind('}', 0, k), code.rfind('{', 0, k))
            head = code[lo + 1:k]
            annots = re.findall(r'@[\w.]+\s*\(\s*(?:value\s*=\s*)?' + RLAYOUT + r'\s*\)', head)
            self.classes.append({'name': m.group(2), 'kind': m.group(1), 'decl': m.start(),
                                 'open': body, 'close': self.pairs[body], 'annot_layouts': annots,
                                 'head': code[m.end():body]})
        self.classes.sort(key=lambda c: c['open'])
        for c in self.classes:
            c['parent'] = None
            for o in self.classes:
                if o is not c and o['open'] < c['open'] and c['close'] < o['close']:
                    if c['parent'] is None or c['parent']['open'] < o['open']:
                        c['parent'] = o
        for c in self.classes:
            path = []
            o = c
            while o:
                path.append(o['name'])
                o = o['parent']
            path.reverse()
            c['key'] = self.pkg + '.' + '.'.join(path)

    def class_at(self, pos):
        best = None
        for c in self.classes:
            if c['open'] < pos < c['close']:
                if best is None or c['open'] > best['open']:
                    best = c
        return best

    def member_at(self, pos, cls):
        """(open, close, name) of the block directly inside cls's body containing pos."""
        if cls is None:
            return None
        inner = [c for c in self.classes if c['parent'] is cls]
        best = None
        for o, cl in self.pairs.items():
            if cls['open'] < o and cl < cls['close'] and o < pos < cl:
                if any(ic['open'] <= o and cl <= ic['close'] for ic in inner):
                    continue
                if best is None or o < best[0]:
                    best = (o, cl)
        if best is None:
            return None
        o = best[0]
        lo = max(self.code.rfind(';', cls['open'], o), self.code.rfind('}', cls['open'], o),
                 self.code.rfind('{', cls['open'], o))
        head = self.code[lo + 1:o]
        name = ''
        for m in re.finditer(r'(@?)(\w+)\s*\(', head):
            if not m.group(1):
                name = m.group(2)
                break
        if not name and re.search(r'\binit\s*$', head):
            name = 'init'
        return (best[0], best[1], name)

    def resolve_type(self, t, cls_index):
        t = t.strip().rstrip('?').strip()
        t = re.sub(r'<.*>$', '', t).strip()
        if not t or not (t[0].isupper() or '.' in t):
            return None
        first = t.split('.')[0]
        if '.' in t and first[0].islower():
            fq = t
        elif first in self.imports:
            fq = self.imports[first] + t[len(first):]
        elif t in ('View', 'ViewGroup'):
            fq = 'android.view.' + t
        elif (self.pkg + '.' + t) in cls_index:
            fq = self.pkg + '.' + t
        else:
            # a nested class of this file, or java.lang / unknown
            fq = None
            for c in self.classes:
                if c['name'] == first:
                    fq = c['key'] + t[len(first):]
            if fq is None:
                fq = 'android.widget.' + t if t in PARENT or t in ABSTRACT else t
        for p in SHORT_PKGS:
            if fq.startswith(p) and fq.count('.') == p.count('.'):
                return fq[len(p):]
        return fq


# ---------------------------------------------------------------------------------------------
def git_show(rel):
    try:
        return subprocess.run(['git', '-C', ROOT, 'show', 'HEAD:' + rel], capture_output=True,
                              text=True, check=True).stdout
    except (subprocess.CalledProcessError, OSError):
        return ''


def r_texts():
    """The R class pieces (at git HEAD and in the work tree) and res/values/public.xml."""
    txts = []
    try:
        names = subprocess.run(['git', '-C', ROOT, 'ls-tree', '--name-only', 'HEAD', R_PATH],
                               capture_output=True, text=True, check=True).stdout.split()
    except (subprocess.CalledProcessError, OSError):
        names = []
    for n in names:
        if re.search(r'/R(\.\d+)?\.java$', n):
            txts.append(git_show(n))
    d = os.path.join(ROOT, R_PATH)
    for n in sorted(os.listdir(d)) if os.path.isdir(d) else []:
        if re.match(r'R(\.\d+)?\.java$', n):
            txts.append(open(os.path.join(d, n), errors='replace').read())
    pub = os.path.join(ROOT, 'src', 'main', 'res', 'values', 'public.xml')
    if os.path.exists(pub):
        txts.append(open(pub, errors='replace').read())
    return txts


def r_entries(kind):
    """name -> value of every R.<kind> entry found."""
    out = {}
    for txt in r_texts():
        for m in re.finditer(r'class\s+' + kind + r'\s*\{(.*?)\}', txt, re.S):
            for name, val in re.findall(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)', m.group(1)):
                out.setdefault(name, int(val, 0))
        for m in re.finditer(r'<public\b[^>]*>', txt):
            t = re.search(r'type="(\w+)"', m.group(0))
            n = re.search(r'name="([\w.]+)"', m.group(0))
            v = re.search(r'id="(0x[0-9a-fA-F]+)"', m.group(0))
            if t and n and t.group(1) == kind:
                out.setdefault(n.group(1), int(v.group(1), 16) if v else None)
    return out


def r_layout_names():
    lays = r_entries('layout')
    return sorted(lays, key=lambda n: (lays[n] is None, lays[n] or 0, n))


def numeric_ids():
    ids = dict(EXTRA_NUMERIC_IDS)
    for name, val in r_entries('id').items():
        if val is not None:
            ids.setdefault(val, name)
    udir = os.path.join(SRC, 'unnamed')
    for f in sorted(os.listdir(udir)) if os.path.isdir(udir) else []:
        if f.endswith('.java'):
            for name, val in re.findall(r'int\s+(\w+)\s*=\s*(21314\d{5}|0x7f0b[0-9a-fA-F]{4})\s*;',
                                        open(os.path.join(udir, f), errors='replace').read()):
                ids.setdefault(int(val, 0), name)
    return ids


# ---------------------------------------------------------------------------------------------
class Gen:
    def __init__(self):
        self.files = []
        for d, _, fs in os.walk(APP):
            for f in sorted(fs):
                if f.endswith('.java') or f.endswith('.kt'):
                    self.files.append(SrcFile(os.path.join(d, f)))
        self.files.sort(key=lambda f: f.rel)
        self.cls_index = {}
        for f in self.files:
            for c in f.classes:
                self.cls_index.setdefault(c['key'], []).append((f, c))
        self.numids = numeric_ids()
        # results
        self.views = defaultdict(OrderedDict)     # layout -> id -> info
        self.root_type = {}                       # layout -> type
        self.unplaced = []                        # (id, where, why)
        self.class_layouts = defaultdict(list)    # class key -> [(layout, kind)]
        self.var_layouts = defaultdict(list)      # class key -> [(var, layout, file, member_open, pos)]
        self.conflicts = []
        self.used_layouts = set()

    # -- layout references ---------------------------------------------------------------------
    def scan_layouts(self):
        for f in self.files:
            code = f.code
            for c in f.classes:
                for lay in c['annot_layouts']:
                    self.class_layouts[c['key']].append((lay, 'annot'))
                    self.used_layouts.add(lay)
            for m in re.finditer(RLAYOUT, code):
                lay = m.group(1)
                self.used_layouts.add(lay)
                pos = m.start()
                cls = f.class_at(pos)
                if cls is None or pos < cls['open']:
                    continue
                mem = f.member_at(pos, cls)
                mname = mem[2] if mem else ''
                lo = max(code.rfind(';', 0, pos), code.rfind('{', 0, pos), code.rfind('}', 0, pos))
                pre = code[lo + 1:pos]
                is_default_m = (mname in DEFAULT_METHODS or mname == cls['name'])
                ms = re.search(r'(?:([\w$]+(?:\(\))?)\s*(?:!!|\?)?\s*\.\s*)?setContentView\s*\(\s*$', pre)
                if ms:
                    recv = ms.group(1)
                    if recv in (None, 'this', 'super'):
                        self.class_layouts[cls['key']].append((lay, 'content'))
                    else:
                        recv = recv.replace('()', '')
                        recv = {'getDialog': 'dialog', 'requireDialog': 'dialog'}.get(recv, recv)
                        self.var_layouts[cls['key']].append((recv, lay, f, mem[0] if mem else -1, pos))
                    continue
                if re.search(r'(?<![\w.])super\s*\(\s*$', pre) or re.search(r'(?<![\w.])return\s*$', pre):
                    self.class_layouts[cls['key']].append((lay, 'content'))
                    continue
                mi = re.search(r'inflate\s*\(\s*(?:[^(),]+(?:\([^()]*\))?\s*,\s*)?$', pre)
                if not mi:
                    continue  # array literals etc.
                call_open = pre.rfind('(', 0, mi.end())
                call_open = lo + 1 + call_open
                call_close = match_paren(code, call_open)
                args = code[call_open + 1:call_close]
                post = code[call_close + 1:call_close + 60]
                before_call = pre[:mi.start()]
                # root cast
                rt = None
                mc = re.search(r'\(\s*([A-Z][\w.]*)\s*\)\s*\(?\s*[\w.()]*$', before_call)
                if mc:
                    tail = before_call[mc.end(1) + 1:]
                    depth = 0
                    for ch in tail:
                        depth += {'(': 1, ')': -1}.get(ch, 0)
                        if depth < 0:
                            break
                    if depth >= 0:
                        rt = mc.group(1)
                mk = re.match(r'\s*\)?\s*as\??\s+([\w.]+)', post)
                if mk:
                    rt = mk.group(1)
                if rt:
                    t = f.resolve_type(rt, self.cls_index)
                    if t and t != 'View':
                        self.root_type[lay] = t
                ma = None
                for ma in re.finditer(r'([\w$]+)\s*(?::\s*[\w.?<>]+\s*)?=(?!=)', before_call):
                    pass
                ret = re.search(r'(?<![\w.])return\b', before_call)
                attach_this = re.search(r',\s*this\s*(,\s*true\s*)?$', args.strip())
                if ma:
                    self.var_layouts[cls['key']].append((ma.group(1), lay, f, mem[0] if mem else -1, pos))
                    if is_default_m or attach_this:
                        self.class_layouts[cls['key']].append((lay, 'inflate'))
                elif ret or attach_this:
                    if is_default_m or attach_this:
                        self.class_layouts[cls['key']].append((lay, 'inflate'))
                    else:
                        self.class_layouts[cls['key']].append((lay, 'helper'))
                elif re.match(r'\s*\.\s*findViewById', post):
                    pass  # chain handled at lookup
                else:
                    if is_default_m:
                        self.class_layouts[cls['key']].append((lay, 'inflate'))

    # -- class defaults ------------------------------------------------------------------------
    def defaults_of(self, key, seen=None):
        """Layouts whose views a class binds without naming a receiver."""
        if seen is None:
            if key not in self._dcache:
                self._dcache[key] = self.defaults_of(key, set())
            return self._dcache[key]
        if key in seen:
            return []
        seen.add(key)
        lays = self.class_layouts.get(key, [])
        for kind in ('annot', 'content', 'inflate'):
            got = [l for l, k in lays if k == kind]
            if got:
                return list(OrderedDict.fromkeys(got))
        # created as `new C(<inflated view>)` somewhere
        simple = key.rsplit('.', 1)[-1]
        found = []
        decl_files = [ff for ff, c in self.cls_index.get(key, [])]
        top = None
        for ff, c in self.cls_index.get(key, []):
            o = c
            while o['parent']:
                o = o['parent']
            top = o['key']
        visible = [ff for ff in self.files if ff in decl_files or (top and (
            top in ff.imports.values() or (ff.pkg == top.rsplit('.', 1)[0] and top == key)))]
        for f in visible:
            for m in re.finditer(r'(?<![\w.])(?:new\s+)?(?:[\w.]*\.)?' + re.escape(simple) + r'\s*\(', f.code):
                if not m.group(0).startswith('new') and not f.kotlin:
                    continue
                op = m.end() - 1
                cl = match_paren(f.code, op)
                arg = f.code[op + 1:cl]
                ml = re.search(RLAYOUT, arg)
                if ml:
                    found.append(ml.group(1))
                    continue
                first = re.match(r'\s*([\w$]+)\s*[,)]?', arg + ')')
                if first:
                    cls = f.class_at(m.start())
                    if cls:
                        l = self.var_layout(f, cls, first.group(1), m.start())
                        if l:
                            found.append(l)
        if found:
            return list(OrderedDict.fromkeys(found))
        # walk out to the enclosing class
        for fobj, c in self.cls_index.get(key, []):
            if c['parent']:
                return self.defaults_of(c['parent']['key'], seen)
        return []

    def var_layout(self, f, cls, var, pos):
        var = {'getDialog': 'dialog', 'requireDialog': 'dialog'}.get(var, var)
        mem = f.member_at(pos, cls)
        c = cls
        while c:
            cands = [v for v in self.var_layouts.get(c['key'], []) if v[0] == var]
            if mem and c is cls:
                local = [v for v in cands if v[2] is f and v[3] == mem[0] and v[4] < pos]
                if local:
                    return max(local, key=lambda v: v[4])[1]
                local = [v for v in cands if v[2] is f and v[3] == mem[0]]
                if local:
                    return local[0][1]
            if cands:
                # a field assigned elsewhere in the class; prefer the nearest earlier one
                same = [v for v in cands if v[2] is f and v[4] < pos]
                if same:
                    return max(same, key=lambda v: v[4])[1]
                return cands[0][1]
            c = c['parent']
        return None

    # -- type of a name -----------------------------------------------------------------------
    def decl_type(self, f, cls, name, pos):
        pats = [r'([A-Z][\w.]*(?:<[^<>;()]*>)?)\s+(?:\w+\s*(?:=\s*[^,;(){}]*)?,\s*)*' + re.escape(name) + r'\s*[;=,)]',
                r'(?:var|val|lateinit\s+var)\s+' + re.escape(name) + r'\s*:\s*([\w.]+)',
                r'(?<![\w.])' + re.escape(name) + r'\s*:\s*([A-Z][\w.]*)']
        mem = f.member_at(pos, cls) if cls else None
        regions = []
        if mem:
            regions.append((f, mem[0], pos))
        c = cls
        while c:
            for ff, cc in self.cls_index.get(c['key'], []):
                regions.append((ff, cc['open'], cc['close']))
            c = c['parent']
        for ff, a, b in regions:
            txt = ff.code[a:b]
            for p in pats:
                ms = list(re.finditer(p, txt))
                ms = [m for m in ms if m.group(1) not in ('return', 'new', 'final', 'else')]
                if ms:
                    return ff.resolve_type(ms[-1].group(1), self.cls_index)
        return None

    def add(self, lay, vid, typ, where, click=False, special=None):
        info = self.views[lay].setdefault(vid, {'types': [], 'click': False, 'where': [], 'special': set()})
        if typ:
            info['types'].append(typ)
        info['click'] |= click
        info['where'].append(where)
        if special:
            info['special'].add(special)

    def place(self, f, cls, vid, typ, pos, recv=None, click=False, special=None, lays=None):
        where = '%s:%d' % (f.rel, f.code.count('\n', 0, pos) + 1)
        if lays is None:
            lays = None
            if recv not in (None, 'this', 'super', 'getView()', 'requireView()', 'view', 'itemView',
                            'convertView', 'rootView', 'v', 'root', 'itemview', 'mView'):
                l = self.var_layout(f, cls, recv.replace('()', '').replace('!!', ''), pos) if cls else None
                if l:
                    lays = [l]
            elif recv not in (None, 'this', 'super', 'getView()', 'requireView()') and cls:
                l = self.var_layout(f, cls, recv.replace('()', ''), pos)
                if l:
                    lays = [l]
            if lays is None and cls:
                if recv in (None, 'this', 'super', 'getView()', 'requireView()', 'view', 'itemView',
                            'convertView', 'rootView', 'v', 'root', 'itemview', 'mView') or \
                        recv in ('getActivity()', 'requireActivity()', 'activity', 'mActivity', 'context'):
                    lays = self.defaults_of(cls['key'])
                else:
                    # an unknown receiver (parameter or field): the class's own view
                    lays = self.defaults_of(cls['key'])
                    if lays:
                        where += ' (receiver %s)' % recv
        if not lays:
            self.unplaced.append((vid, where, 'receiver %s' % recv))
            return
        for l in lays:
            self.add(l, vid, typ, where, click, special)

    # -- lookups -------------------------------------------------------------------------------
    def scan_lookups(self):
        for f in self.files:
            if f.stem.endswith('_ViewBinding') or f.stem.endswith('$$ViewBinder'):
                self.scan_binding(f)
                continue
            code = f.code
            # annotations with ids (fields and methods)
            for m in re.finditer(r'@([\w.]+)\s*\(\s*(?:value\s*=\s*)?(\{[^}]*\}|' + RID + r'|\d{10})\s*\)', code):
                name = m.group(1)
                arg = m.group(2)
                ids = re.findall(RID, arg)
                for num in re.findall(r'\b(\d{10})\b', arg):
                    if int(num) in self.numids:
                        ids.append(self.numids[int(num)])
                    else:
                        self.unplaced.append((num, f.rel, 'numeric id with no name'))
                if not ids:
                    continue
                cls = f.class_at(m.start())
                rest = code[m.end():m.end() + 300]
                rest = re.sub(r'^(\s*(@[\w.]+(\([^()]*\))?|public|private|protected|static|final|transient|'
                              r'volatile|internal|lateinit|override|open)\b)*', '', rest)
                typ = None
                click = False
                mf = re.match(r'\s*(?:var|val)\s+\w+\s*:\s*([\w.]+)', rest) or \
                    re.match(r'\s*([A-Z][\w.]*(?:<[^<>]*>)?)\s+\w+\s*[;=]', rest)
                if mf:
                    typ = f.resolve_type(mf.group(1), self.cls_index)
                else:
                    click = True
                for vid in ids:
                    self.place(f, cls, vid, typ, m.start(), click=click)
            # findViewById
            for m in re.finditer(r'findViewById\s*(?:<\s*([\w.]+)\s*>)?\s*\(\s*' + RID + r'\s*\)', code):
                gen, vid = m.group(1), m.group(2)
                pos = m.start()
                cls = f.class_at(pos)
                before = code[:pos]
                recv = None
                chain_layout = None
                mr = re.search(r'([\w$]+(?:\(\))?)\s*(?:!!|\?)?\s*\.\s*$', before)
                mrp = re.search(r'\)\s*(?:!!|\?)?\s*\.\s*$', before)
                if mrp and not (mr and mr.group(1).endswith('()')):
                    close = mrp.start()
                    op = match_paren_back(code, close)
                    call = code[max(0, op - 20):close]
                    ml = re.search(RLAYOUT, code[op:close])
                    if ml and 'inflate' in call:
                        chain_layout = ml.group(1)
                    recv = 'expr'
                    exp_start = op
                    mm = re.search(r'[\w$.]*\s*$', code[:op])
                    exp_start = mm.start()
                    if chain_layout is None:
                        inner = code[op + 1:close].strip()
                        mcast = re.match(r'\(\s*(\w+)\s*\)\s*(\w+)$', inner)
                        if mcast:
                            recv = mcast.group(2)
                elif mr:
                    recv = mr.group(1)
                    exp_start = mr.start()
                else:
                    exp_start = pos
                # the lookup expression ends at the closing paren
                end = m.end()
                typ = None
                # cast before
                pre = code[:exp_start]
                mc = re.search(r'\(\s*([A-Z][\w.]*)\s*\)\s*\(?\s*$', pre)
                if mc:
                    typ = mc.group(1)
                post = code[end:end + 80]
                mk = re.match(r'\s*\)?\s*as\??\s+([\w.]+)', post)
                if mk:
                    typ = mk.group(1)
                if typ is None and gen and gen != 'View':
                    typ = gen
                if typ is None:
                    lo = max(pre.rfind(';'), pre.rfind('{'), pre.rfind('}'), pre.rfind('\n') if f.kotlin else -1)
                    st = pre[lo + 1:]
                    md = re.search(r'(?:(?:var|val)\s+(\w+)\s*:\s*([\w.]+)\??|([A-Z][\w.]*)\s+(\w+)|([\w$.]+))\s*=\s*\(?\s*$', st)
                    if md:
                        if md.group(2):
                            typ = md.group(2)
                        elif md.group(3) and md.group(3) not in ('return',):
                            typ = md.group(3)
                        elif md.group(5):
                            name = md.group(5).split('.')[-1]
                            t = self.decl_type(f, cls, name, pos)
                            if t:
                                typ = t
                                t = None
                if typ and '.' not in typ or (typ and typ[0].isupper()):
                    typ = f.resolve_type(typ, self.cls_index) or typ
                click = bool(re.match(r'\s*\)?\s*(?:!!|\?)?\s*\.\s*setOnClickListener', post))
                special = None
                if re.search(r'BottomSheetBehavior\s*\.\s*from\s*\(\s*$', pre):
                    special = 'sheet'
                if chain_layout:
                    self.add(chain_layout, vid, typ, '%s:%d' % (f.rel, code.count('\n', 0, pos) + 1), click, special)
                else:
                    self.place(f, cls, vid, typ, pos, recv=recv, click=click, special=special)
            # radio buttons told apart by the checked id a RadioGroup listener gets
            for m in re.finditer(r'\b\w*[cC]hecked\w*\s*==\s*' + RID, code):
                self.place(f, f.class_at(m.start()), m.group(1), 'RadioButton', m.start())
            # fragments and fragment containers
            for m in re.finditer(r'(?:findFragmentById|\.D)\s*\(\s*' + RID + r'\s*\)', code):
                self.place(f, f.class_at(m.start()), m.group(1), 'fragment:map', m.start())
            for m in re.finditer(r'\.\s*(?:replace|add)\s*\(\s*' + RID + r'\s*,', code):
                self.place(f, f.class_at(m.start()), m.group(1), 'FrameLayout', m.start())
            # bottom sheets on bound fields
            for m in re.finditer(r'BottomSheetBehavior\s*\.\s*from\s*\(\s*(\w+)\s*\)', code):
                self.sheet_fields.append((f, m.group(1), m.start(), 'sheet'))
            for m in re.finditer(r'\(\s*CoordinatorLayout\.LayoutParams\s*\)\s*(\w+)\s*\.\s*getLayoutParams', code):
                self.sheet_fields.append((f, m.group(1), m.start(), 'sheet'))
            # bound fields whose transition name is read (shared element of a scene transition)
            for m in re.finditer(r'\b(\w+)\s*\.\s*getTransitionName\s*\(\s*\)', code):
                self.sheet_fields.append((f, m.group(1), m.start(), 'transition'))

    def scan_binding(self, f):
        code, src = f.code, f.src
        if f.stem.endswith('$$ViewBinder'):
            target = f.stem[:-len('$$ViewBinder')]
        else:
            target = f.stem[:-len('_ViewBinding')]
        tkey = f.pkg + '.' + target
        tcls = None
        for ff, c in self.cls_index.get(tkey, []):
            tcls = (ff, c)
        lays = self.defaults_of(tkey) if tcls else []
        if not tcls:
            # the class itself is absent: its layout by the usual naming (FooBarActivity -> activity_foo_bar)
            for base in (re.sub(r'Activity$', '', target), target.replace('Activity', '')):
                snake = re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', base).lower()
                if 'activity_' + snake in self.r_names:
                    lays = ['activity_' + snake]
                    break
        start = 0
        for m in re.finditer(r';', code):
            st, ost = code[start:m.end()], src[start:m.end()]
            spos = start
            start = m.end()
            ids = re.findall(RID, st)
            if not ids:
                continue
            vid = ids[0]
            classes = re.findall(r'([A-Z][\w.]*)\.class', st)
            typ = None
            if classes:
                typ = classes[-1]
            else:
                mc = re.search(r'=\s*\(\s*([A-Z][\w.]*)\s*\)', st)
                if mc and mc.group(1) != 'View':
                    typ = mc.group(1)
                else:
                    mt = re.search(r'(\w+)\s*\.\s*(\w+)\s*=', st)
                    if mt and tcls:
                        typ = self.decl_type(tcls[0], tcls[1], mt.group(2), tcls[1]['close'])
                        typ = typ if typ and typ != 'View' else None
            if typ and '.' not in typ:
                typ = f.resolve_type(typ, self.cls_index)
            click = "method '" in ost
            where = '%s:%d' % (f.rel, code.count('\n', 0, spos) + 1)
            if not lays:
                self.unplaced.append((vid, where, 'binding target %s has no layout' % target))
                continue
            for l in lays:
                self.add(l, vid, typ, where, click)

    def scan_sheets(self):
        """Fields handed to BottomSheetBehavior.from / cast to CoordinatorLayout params / whose transition name is read."""
        for f, name, pos, special in self.sheet_fields:
            cls = f.class_at(pos)
            if cls is None:
                continue
            # which id is the field bound to?
            vid = None
            texts = [ff.code[c['open']:c['close']] for ff, c in self.cls_index.get(cls['key'], [])]
            texts += [bf.code for bf in self.files
                      if bf.stem == cls['name'] + '_ViewBinding' and bf.pkg == f.pkg]
            for txt in texts:
                for p in (r'@[\w.]+\s*\(\s*' + RID + r'\s*\)[^;]*?\b' + re.escape(name) + r'\s*[;=]',
                          r'\b' + re.escape(name) + r'\s*=\s*(?:\(\s*\w+\s*\)\s*)?findViewById\s*\(\s*' + RID,
                          r'\.\s*' + re.escape(name) + r'\s*=[^;]*?' + RID):
                    m = re.search(p, txt)
                    if m:
                        vid = m.group(1)
                        break
                if vid:
                    break
            if vid is None:
                self.unplaced.append((name, f.rel, 'bottom sheet field with unknown id'))
                continue
            for lay in self.defaults_of(cls['key']):
                if vid in self.views.get(lay, {}):
                    self.views[lay][vid]['special'].add(special)

    def run(self):
        self.sheet_fields = []
        self._dcache = {}
        self.scan_layouts()
        self.scan_lookups()
        self.scan_sheets()


# ---------------------------------------------------------------------------------------------
def words(vid):
    s = re.sub(r'([a-z])([A-Z])', r'\1 \2', vid).replace('_', ' ').lower().split()
    s = [w for w in s if w not in ('btn', 'button', 'bt', 'tv', 'txt', 'ib', 'iv', 'img', 'll', 'rl', 'layout')]
    if not s:
        return 'OK'
    return ' '.join(s[:2]).capitalize()


def xml_tag(t):
    return ABSTRACT.get(t, t)


def is_drawer(t):
    return t in DRAWERS or 'androidx.drawerlayout.widget.DrawerLayout' in ancestors(t)


def drawer_child(indent):
    return ['    ' * indent + '<LinearLayout android:layout_width="280dp" android:layout_height="match_parent"'
            ' android:layout_gravity="start" android:orientation="vertical" />']


def view_xml(vid, info, typ, indent, children=()):
    pad = '    ' * indent
    if typ == 'fragment:map':
        return [pad + '<fragment android:id="@+id/%s" android:name="com.google.android.gms.maps.SupportMapFragment"'
                ' android:layout_width="match_parent" android:layout_height="200dp" />' % vid]
    tag = xml_tag(typ)
    drawer = is_drawer(typ)
    attrs = ['android:id="@+id/%s"' % vid, 'android:layout_width="match_parent"',
             'android:layout_height="%s"' % ('match_parent' if drawer else 'wrap_content')]
    anc = ancestors(typ)
    if BUTTONISH in anc or (info['click'] and 'TextView' in anc and 'EditText' not in anc):
        attrs.append('android:text="%s"' % words(vid))
    if 'EditText' in anc:
        attrs.append('android:hint="%s"' % words(vid))
    if vid in NUMBER_TEXT_IDS and 'TextView' in anc:
        attrs.append('android:text="0"')
    if typ == 'ProgressBar':   # the default spinner's framework drawable does not load under Robolectric (the host)
        attrs.append('style="@android:style/Widget.ProgressBar.Horizontal"')
    if 'sheet' in info['special']:
        attrs.append('app:layout_behavior="com.google.android.material.bottomsheet.BottomSheetBehavior"')
    if 'transition' in info['special']:
        attrs.append('android:transitionName="%s"' % vid)
    inner = drawer_child(indent + 1) if drawer else list(children)
    head = pad + '<' + tag + ' ' + ' '.join(attrs)
    if not inner:
        return [head + ' />']
    return [head + '>'] + inner + [pad + '</%s>' % tag]


def tokens(vid):
    return set(re.sub(r'([a-z])([A-Z])', r'\1_\2', vid).lower().split('_')) - {'radio', 'group', 'rg', 'btn', 'button', ''}


def shared(a, b):
    return sum(1 for x in tokens(a) for y in tokens(b)
               if x == y or (min(len(x), len(y)) >= 4 and (x.startswith(y) or y.startswith(x))))


def group_radios(typed):
    """RadioButton ids -> the RadioGroup id they go into: the group sharing most name words, else
    the most generic group."""
    groups = [v for v, (i, t) in typed.items() if 'RadioGroup' in ancestors(t)]
    out = {}
    if not groups:
        return out
    for v, (i, t) in typed.items():
        if 'RadioButton' in ancestors(t):
            out[v] = max(groups, key=lambda g: (shared(g, v), -len(tokens(g)), -groups.index(g)))
    return out


NS = 'xmlns:android="http://schemas.android.com/apk/res/android"'
NS_APP = 'xmlns:app="http://schemas.android.com/apk/res-auto"'


def render(name, views, root_type):
    head = '<?xml version="1.0" encoding="utf-8"?>'
    if not views and name in MARKER_ICONS:
        return '\n'.join([head, '<FrameLayout ' + NS + ' android:layout_width="wrap_content"'
                          ' android:layout_height="wrap_content">',
                          '    <ImageView android:layout_width="24dp" android:layout_height="24dp"'
                          ' android:src="@drawable/marker_placeholder" />', '</FrameLayout>', ''])
    if not views:
        return '\n'.join([head, '<FrameLayout ' + NS + ' android:layout_width="match_parent"'
                          ' android:layout_height="match_parent" />', ''])
    typed = OrderedDict((vid, (info, info['type'])) for vid, info in views.items())
    drawer = [vid for vid, (i, t) in typed.items() if t in DRAWERS or 'androidx.drawerlayout.widget.DrawerLayout' in ancestors(t)]
    coord = [vid for vid, (i, t) in typed.items() if t == COORD]
    sheets = [vid for vid, (i, t) in typed.items() if 'sheet' in i['special']]
    ns = NS + (' ' + NS_APP if sheets else '')
    lines = [head]

    def open_tag(tag, vid, ind, extra=(), first=False):
        pad = '    ' * ind
        attrs = ([ns] if first else []) + (['android:id="@+id/%s"' % vid] if vid else [])
        attrs += ['android:layout_width="match_parent"', 'android:layout_height="match_parent"'] + list(extra)
        return [pad + '<' + tag + ' ' + ' '.join(attrs) + '>']

    radios = group_radios(typed)

    def emit(vid, ind):
        kids = []
        for r, g in radios.items():
            if g == vid:
                kids += view_xml(r, typed[r][0], typed[r][1], ind + 1)
        return view_xml(vid, typed[vid][0], typed[vid][1], ind, kids)
    rest = [v for v in typed if v not in drawer and v not in coord and v not in sheets and v not in radios]
    ind = 0
    closers = []
    if drawer:
        d = drawer[0]
        lines += open_tag(typed[d][1], d, ind, first=True)
        closers.append(('    ' * ind) + '</%s>' % typed[d][1])
        ind += 1
        rest += drawer[1:]
    if sheets or coord:
        c = coord[0] if coord else None
        lines += open_tag(COORD, c, ind, first=not drawer)
        closers.append(('    ' * ind) + '</%s>' % COORD)
        ind += 1
        rest += coord[1:]
    if not drawer and not sheets and not coord:
        rt = xml_tag(root_type or 'LinearLayout')
        extra = ['android:orientation="vertical"'] if rt in ('LinearLayout',) else []
        lines += open_tag(rt, None, ind, extra, first=True)
        closers.append('</%s>' % rt)
        ind += 1
        for vid in rest:
            lines += emit(vid, ind)
    else:
        lines += open_tag('LinearLayout', None, ind, ['android:orientation="vertical"'])
        for vid in rest:
            lines += emit(vid, ind + 1)
        lines.append('    ' * ind + '</LinearLayout>')
        for vid in sheets:
            lines += emit(vid, ind)
        if drawer:
            if sheets or coord:
                ind -= 1
                lines.append(closers.pop())
            lines += drawer_child(ind)
    while closers:
        lines.append(closers.pop())
    return '\n'.join(lines) + '\n'


def main():
    report = '--report' in sys.argv
    g = Gen()
    g.r_names = set(r_layout_names())
    g.run()
    names = list(OrderedDict.fromkeys(r_layout_names() + sorted(g.used_layouts)))
    os.makedirs(OUT, exist_ok=True)
    with_views = 0
    for name in names:
        views = g.views.get(name, OrderedDict())
        for vid, info in views.items():
            t, conflict = merge_types(info['types'])
            if conflict:
                g.conflicts.append((name, vid, sorted(set(info['types'])), t))
            info['type'] = t
        if views:
            with_views += 1
        with open(os.path.join(OUT, name + '.xml'), 'w') as fh:
            fh.write(render(name, views, g.root_type.get(name)))
    placed = {(vid) for vs in g.views.values() for vid in vs}
    unplaced = [u for u in g.unplaced if u[0] not in placed]
    print('layouts: %d, with views: %d, views: %d' % (len(names), with_views,
                                                      sum(len(v) for v in g.views.values())))
    extra = sorted(set(g.views) - set(names))
    if extra:
        print('ids found for unknown layouts:', extra)
    print('unplaced ids: %d' % len({u[0] for u in unplaced}))
    if '--dump' in sys.argv:
        print('roots', g.root_type)
        for k in sorted(g.class_layouts):
            print('class', k, g.class_layouts[k], '-> default', g.defaults_of(k))
        for k in sorted(g.var_layouts):
            print('vars', k, [(v[0], v[1]) for v in g.var_layouts[k]])
        for name in names:
            for vid, info in g.views.get(name, {}).items():
                print('view', name, vid, info['type'], 'click' if info['click'] else '', ' '.join(sorted(info['special'])),
                      ' | '.join(sorted(set(w.split(':')[0].rsplit('/', 1)[-1] + (w.split(':', 1)[1][w.split(':', 1)[1].find(' '):] if ' (' in w else '') for w in info['where']))))
    if report:
        for u in unplaced:
            print('  unplaced', *u)
        for c in g.conflicts:
            print('  conflict', *c)
        for u in g.unplaced:
            if u[0] in placed:
                print('  unplaced-but-elsewhere', *u)


if __name__ == '__main__':
    main()
