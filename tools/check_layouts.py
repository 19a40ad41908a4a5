#!/usr/bin/env python3
"""Lists the layout faults that leave a view unusable on a 360 x 740 dp phone, layout by layout:
  orientation  a LinearLayout with two or more children and no orientation (they lie side by side, the last ones off the screen)
  ahead        a match_parent view ahead of others in a LinearLayout, which leaves those 0 px
  unplaced     three or more children with no place in a frame, relative or constraint layout (they lie on top of each other)
  empty        a control (its id gets a click listener in the code that inflates the layout) that nothing sizes: an
               empty wrap_content container or an ImageView with no picture (0 px), or a bare View outside a
               scrolling view (it takes all the room that is left)
  noword       a control that is a TextView or Button with no text or hint (unless the code sets one)
  tall         a vertical list taller than the screen with no scrolling parent (its last views off the screen)
Run from the project's root: python3 tools/check_layouts.py [layout names]; prints nothing for a layout with no fault."""
import collections
import os
import re
import sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
LAYOUTS = 'src/main/res/layout'
SCREEN = 740
SCROLLING = ('ScrollView', 'NestedScrollView', 'RecyclerView', 'ListView', 'GridView', 'ViewPager', 'ViewPager2',
             'PlaceHolderView', 'HorizontalScrollView')
SOURCES = 'src/main/java'
PLACED = re.compile(r'layout_(gravity|align|to|above|below|center|constraint|margin|behavior|anchor)')


def name(e):
    return e.tag.split('.')[-1]


def dp(value):
    m = re.fullmatch(r'(\d+(?:\.\d+)?)(dp|dip|px|sp)', value or '')
    return float(m.group(1)) if m else None


def height(e):
    """A rough height in dp of a view laid out at wrap_content with nothing filled in by code."""
    fixed = dp(e.get(A + 'layout_height'))
    if fixed is None:
        fixed = dp(e.get(A + 'minHeight'))
    if fixed is not None:
        return fixed
    kind, children = name(e), list(e)
    if kind in SCROLLING:
        return 0
    if kind in ('Button', 'MaterialButton', 'AppCompatButton', 'EditText', 'TextInputEditText', 'Spinner', 'CheckBox',
                'RadioButton', 'Switch', 'SwitchCompat', 'CountryCodePicker'):
        return 48
    if kind.endswith('TextView'):
        return 19
    if kind == 'LinearLayout' and e.get(A + 'orientation') == 'vertical':
        return sum(height(c) for c in children)
    return max((height(c) for c in children), default=0)


def sources():
    """Each source file's text by its name (without its extension), and the files that name each layout (in R.layout or
    a Kotlin synthetic import) or view binding class."""
    texts, users = {}, collections.defaultdict(set)
    for folder, _, files in os.walk(SOURCES):
        for file in files:
            if file.endswith(('.java', '.kt')):
                texts[file.rsplit('.', 1)[0]] = open(os.path.join(folder, file), errors='ignore').read()
    for name, text in texts.items():
        for used in re.findall(r'R\.layout\.(\w+)|synthetic\.main\.(\w+)|\b(\w+Binding)\b', text):
            users[''.join(used)].add(name)
    return texts, users


def clicked_ids(layout, texts, users):
    """The ids of the layout whose views get a click listener, and those whose text the code sets, in the files that
    inflate it (with their ButterKnife bindings): bindings and @OnClick, setOnClickListener on a view found by its id,
    a Kotlin synthetic or a view binding field (the id in camel case)."""
    binding = ''.join(part.capitalize() for part in layout.split('_')) + 'Binding'
    ids, worded = set(), set()
    for user in users[layout] | users[binding]:
        binder = texts.get(user + '_ViewBinding', '')
        fields = {field: view for view, field in re.findall(r'R\.id\.(\w+),\s*"field \'(\w+)\'', binder)}
        for text in (texts[user], binder):
            ids.update(re.findall(r'R\.id\.(\w+),\s*"[^"]*method \'', text))
            for group in re.findall(r'@OnClick\(\{?([^)]*)\)', text):
                ids.update(re.findall(r'R\.id\.(\w+)', group))
            fields.update((name, view) for name, view in re.findall(
                r'(\w+)\s*=\s*(?:\([\w.]+\)\s*)?\w*\.?findViewById(?:<[\w.]+>)?\(R\.id\.(\w+)\)', text))
            for name in re.findall(r'(\w+)\s*\.\s*setOnClickListener', text):
                ids.add(fields.get(name, name))
                if name not in fields:
                    ids.add(re.sub(r'[A-Z]', lambda m: '_' + m.group(0).lower(), name))
            for name in re.findall(r'(\w+)\s*\.\s*(?:setText|text\s*=)', text):
                worded.add(fields.get(name, name))
                worded.add(re.sub(r'[A-Z]', lambda m: '_' + m.group(0).lower(), name))
    return ids, worded


def faults(path, texts, users):
    clicked, worded = clicked_ids(os.path.basename(path)[:-4], texts, users)
    root = ET.parse(path).getroot()
    found = []

    def visit(e, scrolled):
        kind, children = name(e), list(e)
        label = e.get(A + 'id', kind).replace('@+id/', '')
        if kind == 'LinearLayout' and len(children) > 1:
            orientation = e.get(A + 'orientation')
            if orientation is None:
                found.append(('orientation', label))
            along = A + ('layout_height' if orientation == 'vertical' else 'layout_width')
            for child in children[:-1]:
                if child.get(along) == 'match_parent' and not child.get(A + 'layout_weight'):
                    found.append(('ahead', child.get(A + 'id', name(child)).replace('@+id/', '')))
        if kind in ('FrameLayout', 'RelativeLayout', 'ConstraintLayout', 'CoordinatorLayout', 'CardView'):
            unplaced = [c for c in children if not any(PLACED.search(a) for a in c.attrib)]
            if len(unplaced) >= 3:
                found.append(('unplaced', label))
        if e.get(A + 'id') and not children and e is not root and e.get(A + 'visibility') != 'gone':
            wraps = 'wrap_content' in (e.get(A + 'layout_width'), e.get(A + 'layout_height'))
            empty = (kind.endswith('Layout') or kind == 'CardView') and not e.get(A + 'minHeight') \
                or kind.endswith('ImageView') and not e.get(A + 'src') and not e.get('{http://schemas.android.com/apk/res-auto}srcCompat')
            if wraps and not dp(e.get(A + 'layout_height')) and (kind == 'View' and not scrolled or empty and label in clicked):
                found.append(('empty', label))
        if e.get(A + 'id') and (kind.endswith('TextView') or kind.endswith('Button')) and label in clicked \
                and not any(e.get(A + a) for a in ('text', 'hint', 'src', 'visibility')) and label not in worded:
            found.append(('noword', label))
        if kind == 'LinearLayout' and e.get(A + 'orientation') == 'vertical' and not scrolled \
                and e.get(A + 'layout_height') == 'match_parent' and height(e) > SCREEN:
            found.append(('tall', '%s %d dp' % (label, height(e))))
        for child in children:
            visit(child, scrolled or kind in SCROLLING)

    visit(root, False)
    return found


if __name__ == '__main__':
    names = sys.argv[1:] or sorted(f[:-4] for f in os.listdir(LAYOUTS) if f.endswith('.xml'))
    texts, users = sources()
    for layout in names:
        for kind, where in faults(os.path.join(LAYOUTS, layout + '.xml'), texts, users):
            print('%s\t%s\t%s' % (layout, kind, where))
