package unnamed;

import java.util.Iterator;

public final class SeqIterator implements Iterator<Object> {
    private final ImmutableSeq seq;
    private int index;

    public SeqIterator(ImmutableSeq seq) {
        this.seq = seq;
    }

    @Override
    public boolean hasNext() {
        return index < seq.size();
    }

    @Override
    public Object next() {
        return seq.get(index++);
    }
}
