package reactive;

import xf.s_2;

public interface SingleSupplier<T>{

   /**
    * Exposes a source through a single accessor that takes no arguments.
    */
   s_2<T> single();
}
