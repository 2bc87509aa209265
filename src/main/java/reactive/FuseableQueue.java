/*
 * SimpleQueue with fusion-mode bit flags; ANY is SYNC|ASYNC, value 3.
 */
package reactive;

public interface FuseableQueue<T> extends SimpleQueue<T> {
	int NONE=0;
	int SYNC=1;
	int ASYNC=2;
	final int ANY=SYNC|ASYNC;
	int BOUNDARY=4;

	int requestFusion(int i);
}
