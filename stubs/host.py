#!/usr/bin/env python3
# Stand-in for the host's scoring program: connects to the app's port on this machine, sends each line
# of its standard input as one message (a frame after its length in four little-endian bytes), and
# prints every acknowledgement that comes back. Usage: python3 stubs/host.py [port] < messages
import socket
import struct
import sys

host = socket.create_connection(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 51042))
for line in sys.stdin.read().splitlines():
    host.sendall(struct.pack("<i", len(line.encode())) + line.encode())
host.settimeout(2)
received = b""
try:
    while True:
        chunk = host.recv(4096)
        if not chunk:
            break
        received += chunk
        while len(received) >= 4 and len(received) >= 4 + struct.unpack("<i", received[:4])[0]:
            size = struct.unpack("<i", received[:4])[0]
            print(received[4:4 + size].decode(), flush=True)
            received = received[4 + size:]
except socket.timeout:
    pass
host.close()
