package cyrilix.webium.utils
