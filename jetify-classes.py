#!/usr/bin/env python3
"""Points class files built against the old android.support library at androidx (as Android's Jetifier does).
SmartRefreshLayout's AARs on Maven Central still name android.support classes. Usage: jetify-classes.py DIR..."""
import os, struct, sys

MAP = [  # longest prefixes first
    ('android/support/v4/view/animation/', 'androidx/interpolator/view/animation/'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
    ('android/support/v4/content/', 'androidx/core/content/'),
    ('android/support/v4/app/', 'androidx/fragment/app/'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
    ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    ('android/support/annotation/', 'androidx/annotation/'),
]


def remap(text):
    for old, new in MAP:
        text = text.replace(old, new)
    return text


def rewrite(data):
    """Rewrites the CONSTANT_Utf8 entries of the constant pool; the rest of the class is copied as it is."""
    count = struct.unpack('>H', data[8:10])[0]
    out = [data[:10]]
    pos, i = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n]
            t = remap(s.decode('utf-8', 'surrogatepass')).encode('utf-8', 'surrogatepass') if b'android/support/' in s else s
            out.append(bytes([1]) + struct.pack('>H', len(t)) + t)
            pos += 3 + n
        else:
            out.append(data[pos:pos + 1 + sizes[tag]])
            pos += 1 + sizes[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b''.join(out)


for root in sys.argv[1:]:
    for dp, _, files in os.walk(root):
        for f in files:
            if f.endswith('.class'):
                p = os.path.join(dp, f)
                with open(p, 'rb') as h:
                    data = h.read()
                if b'android/support/' in data:
                    with open(p, 'wb') as h:
                        h.write(rewrite(data))
