/*
 * mmengine.c - a plain stand-in for the app's native math-layout engine (libmmengine.so).
 *
 * The real engine is not available, so this file lets the Java code run against a simple one.
 * It knows no math: a document is a flat list of items (character, symbol (group, index),
 * template (group, index), new line), each with bold, italic, size, colour (0xRRGGBB) and a
 * nudge offset. Everything it returns is computed from that list and from what its callers gave
 * it (view size, scroll position, flags, text metrics measured by MathMagicView).
 *
 * Layout: items flow left to right in rows; a new-line item ends its row. Units are the view's
 * work units (MathMagicView scales them). Characters take their advance, ascent and descent from
 * the text-metrics cache, or a fallback from their size until measured. A symbol is drawn as a
 * filled square, a template as an empty slot box.
 *
 * Layout of this file: a pure-C core (static functions), then thin JNI wrappers at the bottom.
 * Text crosses the JNI boundary as UTF-16, so every string here is a buffer of 16-bit units.
 */
#include <jni.h>
#include "com_zenleza_mathmagiclite_HorizontalScrollBarView.h"
#include "com_zenleza_mathmagiclite_MathMagicActivity.h"
#include "com_zenleza_mathmagiclite_MathMagicView.h"
#include "com_zenleza_mathmagiclite_VerticalScrollBarView.h"
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef uint16_t u16;

#define MARGIN 2.0      /* left/top margin of the frame, work units */
#define DEF_SIZE 10     /* default item size */
#define MAX_SIZE 999
#define MAX_NUDGE 100000
#define MAX_UNDO 100
#define MMF_HEADER "MMENGINE-STANDIN-MMF 1"

enum { K_CHAR, K_SYMBOL, K_TEMPLATE, K_NEWLINE };

/* colours of the engine's own marks */
#define COL_SLOT 0x808080     /* empty slot outline */
#define COL_TINT 0xDDEEFF     /* nested-box-level tint */
#define COL_BASE 0xAACCFF     /* baseline */
#define COL_SEL 0x3070FF      /* selection outline */

/* ---------------------------------------------------------------- buffers and numbers */

static void *xrealloc(void *p, size_t n)
{
    p = realloc(p, n ? n : 1);
    if (!p)
        abort();
    return p;
}

typedef struct { u16 *s; int n, cap; } Str;

static void put(Str *b, u16 c)
{
    if (b->n == b->cap) {
        b->cap = b->cap ? 2 * b->cap : 256;
        b->s = xrealloc(b->s, (size_t)b->cap * sizeof *b->s);
    }
    b->s[b->n++] = c;
}

static void puts8(Str *b, const char *s)
{
    while (*s)
        put(b, (unsigned char)*s++);
}

static void vputf(Str *b, const char *fmt, va_list ap)
{
    char t[256];
    vsnprintf(t, sizeof t, fmt, ap);
    puts8(b, t);
}

static void putf(Str *b, const char *fmt, ...)
{
    va_list ap;
    va_start(ap, fmt);
    vputf(b, fmt, ap);
    va_end(ap);
}

/* a draw record: records are joined by commas */
static void rec(Str *b, const char *fmt, ...)
{
    va_list ap;
    if (b->n)
        put(b, ',');
    va_start(ap, fmt);
    vputf(b, fmt, ap);
    va_end(ap);
}

static int iround(double v) { return (int)(v < 0 ? v - 0.5 : v + 0.5); }
static int iceil(double v) { int i = (int)v; return i < v ? i + 1 : i; }
static int clampi(long long v, long long lo, long long hi)
{
    return (int)(v < lo ? lo : v > hi ? hi : v);
}

/* Decimal number (sign, digits, optional fraction and exponent) filling s[0..n) exactly.
 * Written here rather than strtod so the C locale of the host cannot change the decimal point. */
static int parse_num(const u16 *s, int n, double *out)
{
    int p = 0, neg = 0, digits = 0, e = 0, eneg = 0;
    double v = 0, scale = 1;
    if (p < n && (s[p] == '-' || s[p] == '+'))
        neg = s[p++] == '-';
    for (; p < n && s[p] >= '0' && s[p] <= '9'; p++, digits++)
        v = v * 10 + (s[p] - '0');
    if (p < n && s[p] == '.')
        for (p++; p < n && s[p] >= '0' && s[p] <= '9'; p++, digits++)
            v += (s[p] - '0') * (scale /= 10);
    if (!digits)
        return 0;
    if (p < n && (s[p] == 'e' || s[p] == 'E')) {
        p++;
        if (p < n && (s[p] == '-' || s[p] == '+'))
            eneg = s[p++] == '-';
        if (p >= n)
            return 0;
        for (; p < n && s[p] >= '0' && s[p] <= '9'; p++)
            if ((e = e * 10 + (s[p] - '0')) > 300)
                return 0;
    }
    if (p != n)
        return 0;
    while (e-- > 0)
        v = eneg ? v / 10 : v * 10;
    if (v > 1e300)
        return 0;
    *out = neg ? -v : v;
    return 1;
}

/* Integer at s[*p] (optional '-', up to 9 digits) within [lo, hi]; advances *p. */
static int read_int(const u16 *s, int n, int *p, long lo, long hi, int *out)
{
    int neg = 0, digits = 0;
    long v = 0;
    if (*p < n && s[*p] == '-')
        neg = 1, (*p)++;
    for (; *p < n && s[*p] >= '0' && s[*p] <= '9'; (*p)++)
        if (++digits > 9)
            return 0;
        else
            v = v * 10 + (s[*p] - '0');
    if (!digits)
        return 0;
    v = neg ? -v : v;
    if (v < lo || v > hi)
        return 0;
    *out = (int)v;
    return 1;
}

/* Matches the ASCII literal lit at s[*p]; advances *p on success. */
static int lit(const u16 *s, int n, int *p, const char *lit)
{
    int q = *p;
    for (; *lit; lit++, q++)
        if (q >= n || s[q] != (unsigned char)*lit)
            return 0;
    *p = q;
    return 1;
}

/* ---------------------------------------------------------------- document */

typedef struct { int kind, code, grp, idx, bold, italic, size, color, dx, dy; } Item;
typedef struct { Item *it; int n, cap, caret; } Doc;
typedef struct { Doc *d; int n, cap; } Stack;

static Doc doc;
static int selS, selE;                       /* selection [selS, selE), empty when equal */
static int viewW, viewH, locX, locY;
static int showBox = 1, showCtl = 1, showNest = 0, showBase = 0;
static int moveOrder = 1;                    /* stored only: there are no slots to order */
static Stack undoSt, redoSt;
static int dirty = 1;                        /* layout out of date */

static Item mkitem(int kind, int code, int grp, int idx, int face)
{
    Item t = { kind, code, grp, idx, face & 1, (face >> 1) & 1, DEF_SIZE, 0, 0, 0 };
    return t;
}

static int has_sel(void) { return selE > selS; }
static void clear_sel(void) { selS = selE = 0; }

static void doc_insert(Doc *d, int at, const Item *v, int cnt)
{
    if (cnt <= 0)
        return;
    if (d->n + cnt > d->cap) {
        d->cap = (d->n + cnt) * 2 + 16;
        d->it = xrealloc(d->it, (size_t)d->cap * sizeof *d->it);
    }
    memmove(d->it + at + cnt, d->it + at, (size_t)(d->n - at) * sizeof *d->it);
    memcpy(d->it + at, v, (size_t)cnt * sizeof *v);
    d->n += cnt;
}

static void doc_remove(Doc *d, int from, int to)
{
    memmove(d->it + from, d->it + to, (size_t)(d->n - to) * sizeof *d->it);
    d->n -= to - from;
}

static void doc_free(Doc *d)
{
    free(d->it);
    memset(d, 0, sizeof *d);
}

static void push(Stack *st, const Doc *src)
{
    Doc c = { 0, 0, 0, src->caret };
    doc_insert(&c, 0, src->it, src->n);
    if (st->n == MAX_UNDO) {                 /* drop the oldest snapshot */
        doc_free(&st->d[0]);
        memmove(st->d, st->d + 1, (size_t)(--st->n) * sizeof *st->d);
    }
    if (st->n == st->cap) {
        st->cap = st->cap ? 2 * st->cap : 16;
        st->d = xrealloc(st->d, (size_t)st->cap * sizeof *st->d);
    }
    st->d[st->n++] = c;
}

static void stack_clear(Stack *st)
{
    while (st->n)
        doc_free(&st->d[--st->n]);
}

/* Called before every change of the document: snapshot for undo, forget redo. */
static void changing(void)
{
    push(&undoSt, &doc);
    stack_clear(&redoSt);
    dirty = 1;
}

static int undo_redo(Stack *from, Stack *to)
{
    if (!from->n)
        return 0;
    push(to, &doc);
    doc_free(&doc);
    doc = from->d[--from->n];
    clear_sel();
    dirty = 1;
    return 1;
}

/* Replaces the document by a freshly read one (file open). */
static void load(Doc *d)
{
    doc_free(&doc);
    doc = *d;
    doc.caret = 0;
    clear_sel();
    locX = locY = 0;
    stack_clear(&undoSt);
    stack_clear(&redoSt);
    dirty = 1;
}

/* Inserts cnt items at the caret, replacing the selection; caret goes after them. */
static void insert_items(const Item *v, int cnt)
{
    changing();
    if (has_sel()) {
        doc_remove(&doc, selS, selE);
        doc.caret = selS;
        clear_sel();
    }
    doc_insert(&doc, doc.caret, v, cnt);
    doc.caret += cnt;
}

static void insert_new(int kind, int code, int grp, int idx, int face)
{
    Item t = mkitem(kind, code, grp, idx, face);
    insert_items(&t, 1);
}

/* ---------------------------------------------------------------- text metrics cache */

typedef struct { int type, size, code; double asc, desc, w; } Metric;
static Metric *metrics;
static int nMetrics;

static int item_type(const Item *t) { return t->bold | t->italic << 1; }

static Metric *find_metric(int type, int size, int code)
{
    for (int i = 0; i < nMetrics; i++)
        if (metrics[i].code == code && metrics[i].size == size && metrics[i].type == type)
            return &metrics[i];
    return NULL;
}

/* "<count>,Serif,<type>,<size>,<code>,..." for each distinct unmeasured character; "" if none */
static void get_undone_metrics(Str *out)
{
    Item *want = NULL;
    int nw = 0;
    for (int i = 0; i < doc.n; i++) {
        Item *t = &doc.it[i];
        int j;
        if (t->kind != K_CHAR || find_metric(item_type(t), t->size, t->code))
            continue;
        for (j = 0; j < nw; j++)
            if (want[j].code == t->code && want[j].size == t->size
                && item_type(&want[j]) == item_type(t))
                break;
        if (j == nw) {
            want = xrealloc(want, (size_t)(nw + 1) * sizeof *want);
            want[nw++] = *t;
        }
    }
    if (nw) {
        putf(out, "%d", nw);
        for (int j = 0; j < nw; j++)
            putf(out, ",Serif,%d,%d,%d", item_type(&want[j]), want[j].size, want[j].code);
    }
    free(want);
}

/* Next comma-separated field from *p: returns its start (-1 past the end), sets its length. */
static int next_field(const u16 *s, int n, int *p, int *len)
{
    int a = *p;
    if (a > n)
        return -1;
    while (*p < n && s[*p] != ',')
        (*p)++;
    *len = (*p)++ - a;
    return a;
}

/* The reply of MathMagicView.setTextMetrics: "<count>," then 13 fields per record (face, type,
 * size, code, ascent, descent, leading, width, line height, bounds l, t, r, b), a trailing comma
 * allowed. All fields are checked before anything is stored. */
static int set_undone_metrics(const u16 *s, int n)
{
    int p = 0, q = 0, len, count, keep = 0;
    int ok = next_field(s, n, &p, &len) == 0 && read_int(s, len, &q, 0, 1000000, &count)
        && q == len;
    Metric *m = ok ? xrealloc(NULL, (size_t)(count + 1) * sizeof *m) : NULL;
    for (int r = 0; ok && r < count; r++) {
        double v[13];
        int serif = 0;
        for (int k = 0; ok && k < 13; k++) {
            int a = next_field(s, n, &p, &len);
            if (k == 0) {                    /* face: only the one asked for is kept */
                ok = a >= 0 && len > 0;
                serif = ok && len == 5 && lit(s, n, &a, "Serif");
            } else
                ok = a >= 0 && parse_num(s + a, len, &v[k]);
        }
        if (!ok || v[1] < 0 || v[1] > 3 || v[2] <= 0 || v[3] < 0 || v[3] > 0xFFFF)
            ok = 0;
        else if (serif) {
            Metric e = { (int)v[1], iround(v[2]), (int)v[3],
                         v[4] > 0 ? v[4] : 0, v[5] > 0 ? v[5] : 0, v[7] > 0 ? v[7] : 0 };
            m[keep++] = e;
        }
    }
    ok = ok && p >= n;                       /* nothing after the last record but a comma */
    for (int r = 0; ok && r < keep; r++) {
        Metric *e = find_metric(m[r].type, m[r].size, m[r].code);
        if (!e) {
            metrics = xrealloc(metrics, (size_t)(nMetrics + 1) * sizeof *metrics);
            e = &metrics[nMetrics++];
        }
        *e = m[r];
        dirty = 1;
    }
    free(m);
    return ok;
}

/* ---------------------------------------------------------------- layout */

typedef struct { double x, w, asc, desc; } Box;          /* one per item */
typedef struct { double top, asc, desc, right; int first, last; } Row;
/* A row holds the caret boundaries first..last: last is its new-line item, or doc.n. */

static Box *box;
static double *bndX;                         /* x of each boundary 0..n */
static int *bndRow;                          /* row of each boundary */
static Row *rows;
static int nRows;
static double frameW, frameH;

static void item_metrics(const Item *t, double *w, double *asc, double *desc)
{
    double s = t->size;
    Metric *m = t->kind == K_CHAR ? find_metric(item_type(t), t->size, t->code) : NULL;
    *asc = m ? m->asc : 0.8 * s;
    *desc = m ? m->desc : 0.25 * s;
    *w = m ? m->w : t->kind == K_CHAR ? 0.6 * s : t->kind == K_SYMBOL ? 0.8 * s
        : t->kind == K_TEMPLATE ? 0.9 * s : 0;
}

static void layout(void)
{
    int n = doc.n, r = 0;
    double x = MARGIN, top = MARGIN;
    box = xrealloc(box, (size_t)(n + 1) * sizeof *box);
    bndX = xrealloc(bndX, (size_t)(n + 1) * sizeof *bndX);
    bndRow = xrealloc(bndRow, (size_t)(n + 1) * sizeof *bndRow);
    nRows = 1;
    for (int i = 0; i < n; i++)
        nRows += doc.it[i].kind == K_NEWLINE;
    rows = xrealloc(rows, (size_t)nRows * sizeof *rows);
    rows[0].first = 0;
    rows[0].asc = rows[0].desc = -1;         /* -1: no item yet */
    for (int i = 0; i <= n; i++) {
        bndX[i] = x;
        bndRow[i] = r;
        if (i == n)
            break;
        Box *b = &box[i];
        item_metrics(&doc.it[i], &b->w, &b->asc, &b->desc);
        b->x = x;
        x += b->w;
        if (b->asc > rows[r].asc)
            rows[r].asc = b->asc;
        if (b->desc > rows[r].desc)
            rows[r].desc = b->desc;
        if (doc.it[i].kind == K_NEWLINE) {
            rows[r].last = i;
            rows[r].right = x;
            rows[++r].first = i + 1;
            rows[r].asc = rows[r].desc = -1;
            x = MARGIN;
        }
    }
    rows[r].last = n;
    rows[r].right = x;
    frameW = 0;
    for (r = 0; r < nRows; r++) {
        Row *w = &rows[r];
        if (w->asc < 0)                      /* empty row: default size's fallback */
            w->asc = 0.8 * DEF_SIZE, w->desc = 0.25 * DEF_SIZE;
        w->top = top;
        top += w->asc + w->desc;
        if (w->right > frameW)
            frameW = w->right;
    }
    frameW += MARGIN;
    frameH = top + MARGIN;
    dirty = 0;
}

static void ensure_layout(void)
{
    if (doc.caret > doc.n)
        doc.caret = doc.n;
    if (dirty)
        layout();
}

/* Moves locX/locY (never below 0) so the caret lies inside the view. */
static void keep_caret_in_view(void)
{
    if (viewW <= 0 || viewH <= 0)
        return;
    locX = clampi(locX, 0, iceil(frameW) > viewW ? iceil(frameW) - viewW : 0);
    locY = clampi(locY, 0, iceil(frameH) > viewH ? iceil(frameH) - viewH : 0);
    double cx = bndX[doc.caret];
    Row *w = &rows[bndRow[doc.caret]];
    if (cx + MARGIN > locX + viewW)
        locX = iceil(cx + MARGIN - viewW);
    if (cx - MARGIN < locX)
        locX = (int)(cx - MARGIN);
    if (w->top + w->asc + w->desc + MARGIN > locY + viewH)
        locY = iceil(w->top + w->asc + w->desc + MARGIN - viewH);
    if (w->top - MARGIN < locY)
        locY = (int)(w->top - MARGIN);
    if (locX < 0)
        locX = 0;
    if (locY < 0)
        locY = 0;
}

static void calc_data(int safety)
{
    layout();
    if (doc.caret > doc.n)
        doc.caret = doc.n;
    if (safety)
        keep_caret_in_view();
}

static double dist(double a, double b) { return a > b ? a - b : b - a; }

/* nearest boundary of row r to x */
static int nearest_in_row(int r, double x)
{
    int best = rows[r].first;
    for (int b = rows[r].first + 1; b <= rows[r].last; b++)
        if (dist(bndX[b], x) < dist(bndX[best], x))
            best = b;
    return best;
}

/* nearest boundary to frame point (x, y): the row under y (or the nearest row), then by x */
static int hit(double x, double y)
{
    int best = 0;
    double bestd = 0;
    ensure_layout();
    for (int r = 0; r < nRows; r++) {
        double t = rows[r].top, b = t + rows[r].asc + rows[r].desc;
        double d = y < t ? t - y : y > b ? y - b : 0;
        if (r == 0 || d < bestd)
            best = r, bestd = d;
    }
    return nearest_in_row(best, x);
}

/* ---------------------------------------------------------------- draw records */

/* closed rectangle outline: polyline of 5 vertices */
static void outline(Str *out, int l, int t, int r, int b, int colour)
{
    rec(out, "4,5,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,1,%d", l, t, r, t, r, b, l, b, l, t, colour);
}

static void get_data(Str *out)
{
    ensure_layout();
    for (int i = 0; i < doc.n; i++) {
        const Item *t = &doc.it[i];
        const Row *w = &rows[bndRow[i]];
        double s = t->size, x = box[i].x + t->dx - locX, y = w->top + w->asc + t->dy - locY;
        if (t->kind == K_CHAR)
            rec(out, "1,Serif,%d,%d,%d,%d,%d,%d", item_type(t), t->size, iround(x), iround(y),
                t->code, t->color);
        else if (t->kind == K_SYMBOL)
            rec(out, "8,%d,%d,%d,%d,1,%d", iround(x + 0.1 * s), iround(y - 0.6 * s),
                iround(x + 0.7 * s), iround(y), t->color);
        else if (t->kind == K_TEMPLATE) {
            int l = iround(x + 0.1 * s), rt = iround(x + 0.8 * s);
            int tp = iround(y - 0.8 * s), bt = iround(y + 0.2 * s);
            if (showCtl && showNest)
                rec(out, "8,%d,%d,%d,%d,1,%d", l, tp, rt, bt, COL_TINT);
            if (showBox)
                outline(out, l, tp, rt, bt, COL_SLOT);
        }
    }
    if (showCtl && showBase)    /* drawn last, so items do not hide it */
        for (int r = 0; r < nRows; r++) {
            int y = iround(rows[r].top + rows[r].asc) - locY;
            rec(out, "2,%d,%d,%d,%d,1,%d", iround(MARGIN) - locX, y,
                iround(frameW - MARGIN) - locX, y, COL_BASE);
        }
}

static void get_caret_data(Str *out)
{
    ensure_layout();
    Row *w = &rows[bndRow[doc.caret]];
    int x = iround(bndX[doc.caret]) - locX;
    rec(out, "2,%d,%d,%d,%d,1,0", x, iround(w->top) - locY, x,
        iround(w->top + w->asc + w->desc) - locY);
}

static void get_selection_rect(Str *out)
{
    if (!has_sel())
        return;
    ensure_layout();
    for (int r = 0; r < nRows; r++) {
        int end = rows[r].last < doc.n ? rows[r].last + 1 : doc.n;   /* items of row r */
        int a = selS > rows[r].first ? selS : rows[r].first, b = selE < end ? selE : end;
        if (a >= b)
            continue;
        int l = iround(box[a].x) - locX, rt = iround(box[b - 1].x + box[b - 1].w) - locX;
        int t = iround(rows[r].top) - locY;
        int bt = iround(rows[r].top + rows[r].asc + rows[r].desc) - locY;
        if (rt < l + 2)
            rt = l + 2;
        outline(out, l, t, rt, bt, COL_SEL);
    }
}

/* ---------------------------------------------------------------- caret and editing */

static void move_caret(int x, int y)
{
    doc.caret = hit(x, y);
    clear_sel();
}

static void do_drag(int x, int y)
{
    int b = hit(x, y);
    selS = b < doc.caret ? b : doc.caret;
    selE = b < doc.caret ? doc.caret : b;
}

static void move_horiz(int d)
{
    clear_sel();
    doc.caret = clampi(doc.caret + d, 0, doc.n);
}

static void move_vert(int d)
{
    ensure_layout();
    int r = bndRow[doc.caret] + d;
    clear_sel();
    if (r >= 0 && r < nRows)
        doc.caret = nearest_in_row(r, bndX[doc.caret]);
}

static void del(void)
{
    if (has_sel()) {
        changing();
        doc_remove(&doc, selS, selE);
        doc.caret = selS;
        clear_sel();
    } else if (doc.caret > 0) {
        changing();
        doc_remove(&doc, doc.caret - 1, doc.caret);
        doc.caret--;
    }
}

static void tab(int forward)
{
    int c = doc.caret, i;
    clear_sel();
    if (forward) {
        for (i = c; i < doc.n && doc.it[i].kind != K_TEMPLATE; i++)
            ;
        doc.caret = i < doc.n ? i + 1 : doc.n;
    } else {
        for (i = c - 1; i >= 0 && doc.it[i].kind != K_TEMPLATE; i--)
            ;
        doc.caret = i >= 0 ? i : 0;
    }
}

static int sel_face(void)
{
    if (!has_sel())
        return -1;
    int f = item_type(&doc.it[selS]);
    for (int i = selS + 1; i < selE; i++)
        if (item_type(&doc.it[i]) != f)
            return -1;
    return f;
}

static float sel_size(void)
{
    if (!has_sel())
        return 0;
    for (int i = selS + 1; i < selE; i++)
        if (doc.it[i].size != doc.it[selS].size)
            return 0;
    return (float)doc.it[selS].size;
}

static int sel_color(void) { return has_sel() ? doc.it[selS].color : 0; }

static void set_sel_font(int bold, int italic, int size, int chgB, int chgI, int chgS)
{
    if (!has_sel() || !(chgB || chgI || chgS))
        return;
    changing();
    for (int i = selS; i < selE; i++) {
        Item *t = &doc.it[i];
        if (chgB)
            t->bold = !!bold;
        if (chgI)
            t->italic = !!italic;
        if (chgS)
            t->size = clampi(size, 1, MAX_SIZE);
    }
}

static void set_sel_color(int rgb)
{
    if (!has_sel())
        return;
    changing();
    for (int i = selS; i < selE; i++)
        doc.it[i].color = rgb & 0xFFFFFF;
}

static void nudge(int dx, int dy)
{
    if (!has_sel() || !(dx || dy))
        return;
    changing();
    for (int i = selS; i < selE; i++) {
        doc.it[i].dx = clampi((long long)doc.it[i].dx + dx, -MAX_NUDGE, MAX_NUDGE);
        doc.it[i].dy = clampi((long long)doc.it[i].dy + dy, -MAX_NUDGE, MAX_NUDGE);
    }
}

/* ---------------------------------------------------------------- MMF text format */
/* Header line MMF_HEADER, then one line per item, fields separated by one space:
 *   C <code> <bold> <italic> <size> <colour> <dx> <dy>
 *   S <group> <index> <bold> <italic> <size> <colour> <dx> <dy>
 *   T <group> <index> <bold> <italic> <size> <colour> <dx> <dy>
 *   N <bold> <italic> <size> <colour> <dx> <dy>
 * all decimal; lines end with '\n' (a '\r' before it is accepted when reading). */

static const char KIND_LETTER[] = "CSTN";

static void mmf_write(Str *out, const Item *v, int n)
{
    puts8(out, MMF_HEADER "\n");
    for (int i = 0; i < n; i++) {
        const Item *t = &v[i];
        put(out, (u16)KIND_LETTER[t->kind]);
        if (t->kind == K_CHAR)
            putf(out, " %d", t->code);
        else if (t->kind != K_NEWLINE)
            putf(out, " %d %d", t->grp, t->idx);
        putf(out, " %d %d %d %d %d %d\n", t->bold, t->italic, t->size, t->color, t->dx, t->dy);
    }
}

static int mmf_read(const u16 *s, int n, Doc *out)
{
    int p = 0;
    memset(out, 0, sizeof *out);
    if (!lit(s, n, &p, MMF_HEADER) || !(lit(s, n, &p, "\n") || lit(s, n, &p, "\r\n") || p == n))
        return 0;
    while (p < n) {
        /* ranges of bold, italic, size, colour, dx, dy */
        static const long lo[] = { 0, 0, 1, 0, -MAX_NUDGE, -MAX_NUDGE };
        static const long hi[] = { 1, 1, MAX_SIZE, 0xFFFFFF, MAX_NUDGE, MAX_NUDGE };
        int f[8], kind, nid, k;
        const char *kl = s[p] < 128 && s[p] ? strchr(KIND_LETTER, s[p]) : NULL;
        if (!kl)
            break;
        kind = (int)(kl - KIND_LETTER);
        nid = kind == K_CHAR ? 1 : kind == K_NEWLINE ? 0 : 2;
        p++;
        for (k = 0; k < nid + 6; k++) {
            long l = k < nid ? (kind == K_CHAR ? 0 : -1000000000L) : lo[k - nid];
            long h = k < nid ? (kind == K_CHAR ? 0xFFFF : 1000000000L) : hi[k - nid];
            if (!lit(s, n, &p, " ") || !read_int(s, n, &p, l, h, &f[k]))
                break;
        }
        if (k < nid + 6 || !(lit(s, n, &p, "\n") || lit(s, n, &p, "\r\n") || p == n))
            break;
        Item t = mkitem(kind, nid == 1 ? f[0] : 0, nid == 2 ? f[0] : 0, nid == 2 ? f[1] : 0, 0);
        t.bold = f[nid], t.italic = f[nid + 1], t.size = f[nid + 2];
        t.color = f[nid + 3], t.dx = f[nid + 4], t.dy = f[nid + 5];
        doc_insert(out, out->n, &t, 1);
    }
    if (p < n)
        doc_free(out);
    return p == n;
}

static void get_mmf(Str *out) { mmf_write(out, doc.it, doc.n); }

static void copy_sel(Str *out)
{
    if (has_sel())
        mmf_write(out, doc.it + selS, selE - selS);
}

static int paste(const u16 *s, int n)
{
    Doc d;
    if (!mmf_read(s, n, &d))
        for (int i = 0; i < n; i++)
            if (s[i] != '\r') {
                int nl = s[i] == '\n';
                Item t = mkitem(nl ? K_NEWLINE : K_CHAR, nl ? 0 : s[i], 0, 0, 0);
                doc_insert(&d, d.n, &t, 1);
            }
    int cnt = d.n;
    if (cnt)
        insert_items(d.it, cnt);
    doc_free(&d);
    return cnt > 0;
}

static int set_mmf(const u16 *s, int n)
{
    Doc d;
    if (!mmf_read(s, n, &d))
        return 0;
    load(&d);
    return 1;
}

/* ---------------------------------------------------------------- LaTeX */
/* Characters as themselves; \# \$ \% \& \_ \{ \} for those, \ (control space) for a space,
 * \textbackslash{} \textasciitilde{} \textasciicircum{}, \mmchar{code} for control characters
 * and surrogates. New line: \\ and a newline. \mmsymbol{g}{i}, \mmtemplate{g}{i}. Runs of items
 * with the same non-default attributes are wrapped, outermost first, in \mmnudge{dx}{dy}{...},
 * \mmsize{s}{...}, \textcolor[HTML]{RRGGBB}{...}, \mathbf{...}, \mathit{...}. */

static int same_attr(const Item *a, const Item *b)
{
    return a->bold == b->bold && a->italic == b->italic && a->size == b->size
        && a->color == b->color && a->dx == b->dx && a->dy == b->dy;
}

static void latex_item(Str *out, const Item *t)
{
    int c = t->code;
    if (t->kind == K_NEWLINE)
        puts8(out, "\\\\\n");
    else if (t->kind != K_CHAR)
        putf(out, "\\mm%s{%d}{%d}", t->kind == K_SYMBOL ? "symbol" : "template", t->grp, t->idx);
    else if (c && c < 128 && strchr("#$%&_{} ", c))
        put(out, '\\'), put(out, (u16)c);
    else if (c == '\\' || c == '~' || c == '^')
        putf(out, "\\text%s{}", c == '\\' ? "backslash" : c == '~' ? "asciitilde" : "asciicircum");
    else if (c < 32 || c == 127 || (c >= 0xD800 && c < 0xE000))
        putf(out, "\\mmchar{%d}", c);
    else
        put(out, (u16)c);
}

static void get_latex(Str *out)
{
    for (int i = 0, j; i < doc.n; i = j) {
        const Item *t = &doc.it[i];
        int close = 0;
        for (j = i + 1; j < doc.n && same_attr(t, &doc.it[j]); j++)
            ;
        if (t->dx || t->dy)
            putf(out, "\\mmnudge{%d}{%d}{", t->dx, t->dy), close++;
        if (t->size != DEF_SIZE)
            putf(out, "\\mmsize{%d}{", t->size), close++;
        if (t->color)
            putf(out, "\\textcolor[HTML]{%06X}{", t->color), close++;
        if (t->bold)
            puts8(out, "\\mathbf{"), close++;
        if (t->italic)
            puts8(out, "\\mathit{"), close++;
        for (int k = i; k < j; k++)
            latex_item(out, &doc.it[k]);
        while (close--)
            put(out, '}');
    }
}

typedef struct { const u16 *s; int n, p; Doc *d; } Reader;

static int arg(Reader *r, long lo, long hi, int *v)
{
    return lit(r->s, r->n, &r->p, "{") && read_int(r->s, r->n, &r->p, lo, hi, v)
        && lit(r->s, r->n, &r->p, "}");
}

static int hexcolour(Reader *r, int *v)
{
    int c = 0, k;
    for (k = 0; k < 6 && r->p < r->n; k++, r->p++) {
        u16 h = r->s[r->p];
        int d = h >= '0' && h <= '9' ? h - '0' : h >= 'A' && h <= 'F' ? h - 'A' + 10
            : h >= 'a' && h <= 'f' ? h - 'a' + 10 : -1;
        if (d < 0)
            return 0;
        c = c * 16 + d;
    }
    *v = c;
    return k == 6;
}

/* Reads items with attributes a until the '}' closing this group (depth > 0) or the end. */
static int latex_seq(Reader *r, Item a, int depth)
{
    if (depth > 64)
        return 0;
    while (r->p < r->n) {
        u16 c = r->s[r->p++];
        Item t = a, g = a;
        char w[32];
        int k = 0, v, grp = 0;
        if (c == ' ' || c == '\t' || c == '\r' || c == '\n')
            continue;                        /* layout whitespace, never an item */
        if (c == '}')
            return depth > 0;
        if (c == '{')
            return 0;
        t.kind = K_CHAR, t.code = c;
        if (c == '\\') {
            if (r->p >= r->n)
                return 0;
            c = r->s[r->p];
            while (r->p < r->n && k < 31 && ((r->s[r->p] | 32) >= 'a' && (r->s[r->p] | 32) <= 'z'))
                w[k++] = (char)r->s[r->p++];
            w[k] = 0;
            if (!k) {                        /* control symbol */
                r->p++;
                if (c == '\\')
                    t.kind = K_NEWLINE, t.code = 0;
                else if (c && c < 128 && strchr("#$%&_{} ", c))
                    t.code = c;
                else
                    return 0;
            } else if (!strcmp(w, "mathbf") || !strcmp(w, "mathit")) {
                if (w[4] == 'b')
                    g.bold = 1;
                else
                    g.italic = 1;
                grp = 1;
            } else if (!strcmp(w, "textcolor")) {
                if (!lit(r->s, r->n, &r->p, "[HTML]{") || !hexcolour(r, &g.color)
                    || !lit(r->s, r->n, &r->p, "}"))
                    return 0;
                grp = 1;
            } else if (!strcmp(w, "mmsize")) {
                if (!arg(r, 1, MAX_SIZE, &g.size))
                    return 0;
                grp = 1;
            } else if (!strcmp(w, "mmnudge")) {
                if (!arg(r, -MAX_NUDGE, MAX_NUDGE, &g.dx) || !arg(r, -MAX_NUDGE, MAX_NUDGE, &g.dy))
                    return 0;
                grp = 1;
            } else if (!strcmp(w, "mmsymbol") || !strcmp(w, "mmtemplate")) {
                t.kind = w[2] == 's' ? K_SYMBOL : K_TEMPLATE, t.code = 0;
                if (!arg(r, -1000000000L, 1000000000L, &t.grp)
                    || !arg(r, -1000000000L, 1000000000L, &t.idx))
                    return 0;
            } else if (!strcmp(w, "mmchar")) {
                if (!arg(r, 0, 0xFFFF, &v))
                    return 0;
                t.code = v;
            } else if (!strcmp(w, "textbackslash") || !strcmp(w, "textasciitilde")
                       || !strcmp(w, "textasciicircum")) {
                if (!lit(r->s, r->n, &r->p, "{}"))
                    return 0;
                t.code = w[4] == 'b' ? '\\' : w[9] == 't' ? '~' : '^';
            } else
                return 0;                    /* a command this engine does not write */
        }
        if (grp) {
            if (!lit(r->s, r->n, &r->p, "{") || !latex_seq(r, g, depth + 1))
                return 0;
        } else
            doc_insert(r->d, r->d->n, &t, 1);
    }
    return depth == 0;
}

static int set_latex(const u16 *s, int n)
{
    Doc d = { 0, 0, 0, 0 };
    Reader r = { s, n, 0, &d };
    if (!latex_seq(&r, mkitem(K_CHAR, 0, 0, 0, 0), 0)) {
        doc_free(&d);
        return 0;
    }
    load(&d);
    return 1;
}

/* ---------------------------------------------------------------- speech */

static void get_speech(Str *out)
{
    for (int i = 0; i < doc.n; i++) {
        const Item *t = &doc.it[i];
        if (i)
            put(out, ' ');
        if (t->kind == K_CHAR)
            put(out, (u16)t->code);
        else if (t->kind == K_NEWLINE)
            puts8(out, "new line");
        else
            putf(out, "%s %d %d", t->kind == K_SYMBOL ? "symbol" : "template", t->grp, t->idx);
    }
}

/* ---------------------------------------------------------------- JNI wrappers */

#define JNI(cls, ret, name) JNIEXPORT ret JNICALL Java_com_zenleza_mathmagiclite_##cls##_##name
#define MV(ret, name) JNI(MathMagicView, ret, name)
#define MA(ret, name) JNI(MathMagicActivity, ret, name)

static jint frame_w(void) { ensure_layout(); return iceil(frameW); }
static jint frame_h(void) { ensure_layout(); return iceil(frameH); }

static jstring jout(JNIEnv *env, void (*fill)(Str *))
{
    Str b = { 0, 0, 0 };
    fill(&b);
    jstring r = (*env)->NewString(env, b.s ? (const jchar *)b.s : (const jchar *)"", b.n);
    free(b.s);
    return r;
}

/* Runs fn on the UTF-16 units of a Java string; false for null. */
static jboolean jin(JNIEnv *env, jstring s, int (*fn)(const u16 *, int))
{
    if (!s)
        return JNI_FALSE;
    const jchar *c = (*env)->GetStringChars(env, s, NULL);
    if (!c)
        return JNI_FALSE;
    int ok = fn((const u16 *)c, (int)(*env)->GetStringLength(env, s));
    (*env)->ReleaseStringChars(env, s, c);
    return ok ? JNI_TRUE : JNI_FALSE;
}

MV(void, SetViewSize)(JNIEnv *e, jclass c, jint w, jint h) { viewW = w, viewH = h; }
MV(void, CalcData)(JNIEnv *e, jclass c, jboolean safety) { calc_data(safety); }
MV(jstring, GetData)(JNIEnv *e, jclass c) { return jout(e, get_data); }
MV(jstring, GetCaretData)(JNIEnv *e, jclass c) { return jout(e, get_caret_data); }
MV(void, ResetSelection)(JNIEnv *e, jclass c) { clear_sel(); }
MV(jstring, GetSelectionRectData)(JNIEnv *e, jclass c) { return jout(e, get_selection_rect); }
MV(jint, GetFrameWidth)(JNIEnv *e, jclass c) { return frame_w(); }
MV(jint, GetFrameHeight)(JNIEnv *e, jclass c) { return frame_h(); }
MV(void, SetLocX)(JNIEnv *e, jclass c, jint x) { locX = x; }
MV(void, SetLocY)(JNIEnv *e, jclass c, jint y) { locY = y; }
MV(jint, GetLocX)(JNIEnv *e, jclass c) { return locX; }
MV(jint, GetLocY)(JNIEnv *e, jclass c) { return locY; }
MV(void, SetFlagShowControl)(JNIEnv *e, jclass c, jboolean f) { showCtl = f; }
MV(void, SetFlagShowBox)(JNIEnv *e, jclass c, jboolean f) { showBox = f; }
MV(void, MoveCaret)(JNIEnv *e, jclass c, jint x, jint y) { move_caret(x, y); }
MV(void, DoDrag)(JNIEnv *e, jclass c, jint x, jint y) { do_drag(x, y); }
MV(jstring, GetUndoneTextMetrics)(JNIEnv *e, jclass c) { return jout(e, get_undone_metrics); }
MV(jboolean, SetUndoneTextMetrics)(JNIEnv *e, jclass c, jstring s)
{
    return jin(e, s, set_undone_metrics);
}

JNI(HorizontalScrollBarView, jint, GetFrameWidth)(JNIEnv *e, jclass c) { return frame_w(); }
JNI(VerticalScrollBarView, jint, GetFrameHeight)(JNIEnv *e, jclass c) { return frame_h(); }

MA(void, DoTemplate)(JNIEnv *e, jclass c, jint g, jint i) { insert_new(K_TEMPLATE, 0, g, i, 0); }
MA(void, DoSymbol)(JNIEnv *e, jclass c, jint g, jint i) { insert_new(K_SYMBOL, 0, g, i, 0); }
MA(void, AddChar)(JNIEnv *e, jclass c, jchar ch, jint face) { insert_new(K_CHAR, ch, 0, 0, face); }
MA(void, MoveLeft)(JNIEnv *e, jclass c) { move_horiz(-1); }
MA(void, MoveRight)(JNIEnv *e, jclass c) { move_horiz(1); }
MA(void, MoveUp)(JNIEnv *e, jclass c) { move_vert(-1); }
MA(void, MoveDown)(JNIEnv *e, jclass c) { move_vert(1); }
MA(void, Delete)(JNIEnv *e, jclass c) { del(); }
MA(void, NewLine)(JNIEnv *e, jclass c) { insert_new(K_NEWLINE, 0, 0, 0, 0); }
MA(void, Tab)(JNIEnv *e, jclass c) { tab(1); }
MA(void, BackTab)(JNIEnv *e, jclass c) { tab(0); }
MA(jstring, Copy)(JNIEnv *e, jclass c) { return jout(e, copy_sel); }
MA(jboolean, Paste)(JNIEnv *e, jclass c, jstring s) { return jin(e, s, paste); }
MA(jint, GetSelectionFace)(JNIEnv *e, jclass c) { return sel_face(); }
MA(jfloat, GetSelectionSize)(JNIEnv *e, jclass c) { return sel_size(); }
MA(jint, GetSelectionColor)(JNIEnv *e, jclass c) { return sel_color(); }
MA(void, SetSelectionFont)(JNIEnv *e, jclass c, jboolean b, jboolean i, jint size, jboolean cb,
                           jboolean ci, jboolean cs) { set_sel_font(b, i, size, cb, ci, cs); }
MA(void, SetSelectionColor)(JNIEnv *e, jclass c, jint rgb) { set_sel_color(rgb); }
MA(void, Nudge)(JNIEnv *e, jclass c, jint dx, jint dy) { nudge(dx, dy); }
MA(jboolean, Undo)(JNIEnv *e, jclass c) { return (jboolean)undo_redo(&undoSt, &redoSt); }
MA(jboolean, Redo)(JNIEnv *e, jclass c) { return (jboolean)undo_redo(&redoSt, &undoSt); }
MA(jstring, GetMMFData)(JNIEnv *e, jclass c) { return jout(e, get_mmf); }
MA(jboolean, SetMMFData)(JNIEnv *e, jclass c, jstring s) { return jin(e, s, set_mmf); }
MA(jstring, GetLatexData)(JNIEnv *e, jclass c) { return jout(e, get_latex); }
MA(jboolean, SetLatexData)(JNIEnv *e, jclass c, jstring s) { return jin(e, s, set_latex); }
MA(jstring, GetSpeechText)(JNIEnv *e, jclass c) { return jout(e, get_speech); }
MA(void, SetFlagShowBox)(JNIEnv *e, jclass c, jboolean f) { showBox = f; }
MA(void, SetFlagShowNestedBoxLevel)(JNIEnv *e, jclass c, jboolean f) { showNest = f; }
MA(void, SetFlagShowBaseline)(JNIEnv *e, jclass c, jboolean f) { showBase = f; }
MA(void, SetCursorMovementOrder)(JNIEnv *e, jclass c, jint order) { moveOrder = order; }
